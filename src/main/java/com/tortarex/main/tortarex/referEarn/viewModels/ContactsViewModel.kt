/*
 * Reads the device contacts provider on an IO coroutine and publishes a list of Contact entries,
 * each carrying its deduplicated phone numbers, through contactsData. A name or number query, a
 * full phone-table scan and a full email scan are started together with async. Once the name and
 * phone results are awaited, numbers are attached to contacts by matching contact id keys, and the
 * list is posted. loadContacts fetches up to 100 contacts unfiltered, while cacheContacts narrows
 * by a name or number prefix to 10. Both post to the same LiveData.
 */
package com.tortarex.main.tortarex.referEarn.viewModels

import android.app.Application
import android.provider.ContactsContract

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.referEarn.models.Contact

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ContactsViewModel(private val mApplication: Application) : AndroidViewModel(
    mApplication
) {
    /**
     * Written only with postValue from the IO coroutines; observers get the read-only contactsData
     * view below.
     */
    private val mContactsData = MutableLiveData<ArrayList<Contact>>()
    val contactsData: LiveData<ArrayList<Contact>> = mContactsData

    //method for processing contact data
    private suspend fun queryContactsByName(filterText: String? = null): ArrayList<Contact> {
        // Never throws. Any provider or cursor error is logged, and whatever rows were read before
        // it are returned.
        val result = ArrayList<Contact>()
        try {
            val projection = arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER
            )

            // Picks one of three queries. A null or empty filter lists all contacts sorted by
            // name, capped at 100 by the LIMIT appended to the sort order. An all-digit filter
            // such as "98" matches phone data rows whose number starts with 98. Any other text
            // such as "An" matches display names starting with An. Both filtered queries cap at
            // 10.
            val cursor = if (filterText.isNullOrEmpty()) {
                // No filter text -> generic search with _ID
                mApplication.contentResolver?.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    projection,
                    null,
                    null,
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC LIMIT 100"
                )
            } else if (isDigitsOnly(filterText)) {
                // Filtering by numbers
                val phoneProjection = arrayOf(
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.HAS_PHONE_NUMBER,
                    ContactsContract.Data.DISPLAY_NAME
                )
                // Rows come from the data table, one per matching entry, sorted by contact id, so
                // one contact can yield several rows.
                mApplication.contentResolver?.query(
                    ContactsContract.Data.CONTENT_URI,
                    phoneProjection,
                    ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?",
                    arrayOf("$filterText%"),
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC LIMIT 10"
                )
            } else {
                // Filtering by name
                mApplication.contentResolver?.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    projection,
                    ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?",
                    arrayOf("$filterText%"),
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC LIMIT 10"
                )
            }

            // A null or empty cursor leaves the result empty; use closes the cursor even if
            // reading throws.
            if (cursor != null) cursor.use { if (cursor.count > 0) {
                // The id column depends on the branch: contact_id for the data-table query and _ID
                // for the contacts-table queries. The same filter test that chose the query is
                // repeated here so the column matches it.
                val idIndex = if (!filterText.isNullOrEmpty() && isDigitsOnly(filterText)) {
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                } else {
                    cursor.getColumnIndex(ContactsContract.Contacts._ID)
                }

                // A display name column is in every projection, so one lookup serves all three
                // branches.
                val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

                while (cursor.moveToNext()) {
                    val id = cursor.getString(idIndex)
                    val name = cursor.getString(nameIndex)
                    // Rows with a null name are skipped. The id stays a string so it can key the
                    // phone map built by queryPhones.
                    name?.let { result.add(Contact(id, it)) }
                }
            } }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return result
    }

    /**
     * Returns true for an empty string, since all over no characters is true, but callers only
     * reach it with non-empty text. isDigit also accepts non-ASCII Unicode digits.
     */
    private fun isDigitsOnly(input: String): Boolean {
        return try {
            input.all { it.isDigit() }
        } catch (e: Exception) {
            AppUtils.logException(e)
            false
        }
    }

    /**
     * Scans every phone row with no projection or filter and groups numbers by contact id in
     * cursor order. For example, rows (7, "98 76"), (7, "9876") and (9, "12") give {7: ["98 76",
     * "9876"], 9: ["12"]}. An error is logged and the partial map is returned.
     */
    private suspend fun queryPhones(): HashMap<String, ArrayList<String>> {
        val phonesData = HashMap<String, ArrayList<String>>()
        try {
            val phones = mApplication.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )
            if (phones != null) phones.use { if (phones.count > 0) {
                val idIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val phoneNumberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (phones.moveToNext()) {
                    val contactId = phones.getString(idIndex)
                    // Typed as non-null String, so a null number throws here, ends the scan and is
                    // handled by the catch.
                    val phoneNumber: String = phones.getString(phoneNumberIndex)
                    if (!phonesData.containsKey(contactId)) {
                        phonesData[contactId] = arrayListOf(phoneNumber)
                    } else {
                        (phonesData[contactId])?.add(phoneNumber)
                    }
                }
            } }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return phonesData
    }

    /**
     * Same grouping as queryPhones, but over email rows, mapping each contact id to the addresses
     * read from the DATA column.
     */
    private suspend fun queryEmails(): HashMap<String, ArrayList<String>> {
        val data = HashMap<String, ArrayList<String>>()
        try {
            val emails = mApplication.contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, null, null, null
            )
            if (emails != null) emails.use { if (emails.count > 0) {
                val idIndex =
                    emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                val emailIndex = emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                while (emails.moveToNext()) {
                    val contactId = emails.getString(idIndex)
                    val email = emails.getString(emailIndex)
                    if (!data.containsKey(contactId)) {
                        data[contactId] = arrayListOf(email)
                    } else {
                        (data[contactId])?.add(email)
                    }
                }
            } }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return data
    }

    /**
     * Returns at once while the work runs in viewModelScope, which is cancelled when the ViewModel
     * is cleared.
     */
    fun loadContacts() {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val contactPairDeferred = async {
                    queryContactsByName()
                }
                val phonesDeferred = async {
                    queryPhones()
                }
                async {
                    queryEmails()
                }
                val contactsByName = contactPairDeferred.await()
                val phones = phonesDeferred.await()

                // attach each contact's phone numbers, spaces removed and duplicates dropped
                for (contact in contactsByName) {
                    val numbers = phones[contact.id];
                    if (numbers != null) {
                        try {
                            val formattedList: ArrayList<String> = ArrayList()
                            for (number in numbers) {
                                formattedList.add(number.replace(" ", ""))
                            }
                            // For example, "98 76", "9876" and "12" become "9876", "9876" and
                            // "12", and toSet keeps "9876" and "12" in first-seen order.
                            contact.numbers = ArrayList(formattedList.toSet())
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                }
                // postValue is needed because this runs off the main thread; if several posts
                // arrive before the main thread handles them, only the last is delivered.
                mContactsData.postValue(contactsByName)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    var searchResults = MutableLiveData<Boolean>()

    /**
     * Same merge as loadContacts, but with the filter passed through: 10-row prefix matches, or
     * the 100-row list when filterText is null or empty.
     */
    fun cacheContacts(filterText: String?) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val contactPairDeferred = async {
                    queryContactsByName(filterText)
                }
                val phonesDeferred = async {
                    queryPhones()
                }
                async {
                    queryEmails()
                }
                val contactsByName = contactPairDeferred.await()
                val phones = phonesDeferred.await()

                // attach each contact's phone numbers, spaces removed and duplicates dropped
                for (contact in contactsByName) {
                    val numbers = phones[contact.id];
                    if (numbers != null) {
                        try {
                            val formattedList: ArrayList<String> = ArrayList()
                            for (number in numbers) {
                                formattedList.add(number.replace(" ", ""))
                            }
                            contact.numbers = ArrayList(formattedList.toSet())
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                }
                DebugLog.debug("debug_data_contacts_1", Gson().toJson(contactsByName))
                DebugLog.debug("debug_data_contacts", Gson().toJson(phones))

                // Posts to the same LiveData as loadContacts, so observers see whichever list was
                // posted last.
                mContactsData.postValue(contactsByName)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

}
