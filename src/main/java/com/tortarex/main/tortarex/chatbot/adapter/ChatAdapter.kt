/*
 * Backs a chat RecyclerView with a list of ChatResponse items, picking one of five row layouts per
 * item from its sender and its support and product flags. Bot rows can be read aloud through a
 * shared TextToSpeech, while the adapter mutes or unmutes the device music stream and swaps a pair
 * of animated speaker icons on the newest row to match the audioEnabled flag. Sales and support
 * buttons pass the item's link to CommonUtils.connectOrDial, and questions tapped in a nested
 * ChatTestAdapter are forwarded to MessageListener. The initialLoad flag, set by the caller, and
 * the spokenItem reference decide whether binding the newest row starts speech.
 */
package com.tortarex.main.tortarex.chatbot.adapter

import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppUtils as CommonUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.TypeWriterTextView
import com.tortarex.main.tortarex.chatbot.model.ChatResponse
import com.tortarex.main.tortarex.utils.AppUtils

/**
 * chatList is the caller's own list object, read by position in getItemViewType and
 * onBindViewHolder; clearChat empties it in place, so the caller and adapter always see the same
 * contents.
 */
class ChatAdapter(
    private val context: Context?,
    private val chatList: ArrayList<ChatResponse>,
    private var messageListener:MessageListener?,
    private var completionListener:CompletionListener?,
    private var textToSpeech:TextToSpeech?

):RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatTestAdapter.TestClickListener, TypeWriterTextView.OnTextWrittenListener{

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the five values must stay distinct.
     */
    private var leftViewType = 0
    private val rightViewType= 1
    private val buttonViewType= 2
    private val multipleButtonViewType= 3
    private val loaderViewType= 4
    /**
     * While true, left and button rows only set their text and never call speak; the caller
     * switches it off with setInitialLoad once earlier history has been bound.
     */
    private var initialLoad= true
    /**
     * Starts false, so the newest bot row first shows the muted icon; the icon click handlers and
     * disableAudio flip it.
     */
    private var audioEnabled = false
    private var isSpeaking = false
    /**
     * Compared by reference (!==) so rebinding the same newest item, for example on scroll or a
     * data refresh, does not restart its speech; a new object with the same text is still spoken.
     */
    private var spokenItem: ChatResponse? = null
    /**
     * Hold the icons of whichever left, button or multi-button row was bound most recently;
     * showMutedIcon acts on these two references.
     */
    private var unmutedView:LottieAnimationView? = null
    private var mutedView:LottieAnimationView? = null

    private var audioManager: AudioManager? =null
    init {
        try {
            // If context is null the cast throws, the catch logs it and audioManager stays null,
            // so every later adjustStreamVolume call is skipped.
            audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Mutes the music stream as soon as the adapter is built, so speech started by binds
            // stays silent until the user taps the muted icon; flag 0 shows no volume UI.
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
        }catch (e:Exception){
            CommonUtils.logException(e)
        }
    }

    /**
     * Receives question text chosen in the nested tests list, via onQuestionSelected.
     */
    interface MessageListener{
        fun onMessageReady(message:String)
    }

    /**
     * Notified from onTextWritten, the TypeWriterTextView callback this adapter implements.
     */
    interface CompletionListener{
        fun onFinished()
    }

    /**
     * Call before notifying new data: true for restoring history without speech, false so the
     * newest bot row is spoken.
     */
    fun setInitialLoad(isInitialLoad: Boolean) {
        initialLoad = isInitialLoad
    }

    /**
     * Plain text assignment wrapped so a failure is logged instead of stopping the rest of the
     * bind.
     */
    private fun setMessageText(textToPrint:TextView, message:String) {
        try {
            textToPrint.text = message
        }catch (e:Exception){
            CommonUtils.logException(e)
        }
    }

    /**
     * Unmutes first and then speaks, so the flushed utterance starts on an audible stream.
     */
    private fun unmuteAndSpeak(text: String) {
        try {
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE,
                0
            )
            speak(text)
        }catch (e:Exception){
            CommonUtils.logException(e)
        }
    }

    /**
     * For an empty list size - 1 is -1, which no bound position matches.
     */
    private fun isLastItem(position: Int): Boolean {
        val positionEnd = position == chatList.size - 1
        return positionEnd  // Check if it's the last position
    }

     /**
      * Only mutes and swaps the two most recently bound icons; it leaves audioEnabled as it is and
      * does not stop an utterance in progress.
      */
     fun showMutedIcon() {
        try {
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
            unmutedView?.visibility = View.GONE
            mutedView?.visibility = View.VISIBLE
        }catch (e:Exception){
            CommonUtils.logException(e)
        }
    }
    /**
     * Mutes before stopping so any tail of the current utterance is not heard.
     */
    private fun stopSpeech() {
        try {
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
            textToSpeech?.stop() }catch (e:Exception){
            CommonUtils.logException(e)
        }
    }

    /**
     * Runs regardless of audioEnabled; whether anything is heard depends on the music stream mute
     * state kept by the other audio methods.
     */
    private fun speak(text: String) {
        try {
            // Asterisks are removed so markup in bot text is not read aloud, e.g. "**Hi** there"
            // becomes "Hi there".
            val modifiedText = text.replace("*", "")
            // QUEUE_FLUSH drops anything still queued or playing, so only the latest message is
            // read.
            textToSpeech?.speak(modifiedText, TextToSpeech.QUEUE_FLUSH, null, null)
            isSpeaking = true
        }catch (e:Exception){
            CommonUtils.logException(e)
        }
    }
     /**
      * Used by the unmuted icon's click handler; new binds then show the muted icon on the newest
      * row.
      */
     fun disableAudio() {
        audioEnabled = false
        stopSpeech()
    }



    //Side recycler view click listener
    override fun onQuestionSelected(question: String?) {
        // A null question is forwarded as an empty string rather than skipped.
        messageListener?.onMessageReady(question ?: "")
    }

    //Text writer listener
    override fun onTextWritten() {
        completionListener?.onFinished()
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    /**
     * Bot rows with any support or product display flag use the button layout; the checks run in
     * order customer, sales, product, but all lead to the same type.
     */
    override fun getItemViewType(position: Int): Int {
        return if(chatList[position].sender=="bot"){
            if(chatList[position].customer_support?.display==true){
                buttonViewType
            }else if(chatList[position].sales_support?.display==true){
                buttonViewType
            }else if(chatList[position].product?.display ==true){
                buttonViewType
            }else{
                // Example: a bot item with no display flags and first_message true gets the
                // multi-button layout even if its text lacks the greeting phrase.
                if(chatList[position].message?.contains("How can I assist you") == true
                    || chatList[position].first_message==true){
                    multipleButtonViewType
                } else{
                         leftViewType
                }

            }
        }else if(chatList[position].sender=="loader"){
            loaderViewType
        }else{
             rightViewType
        }
    }

    /**
     * Full refresh because every position is gone; no per-item removal notifications are needed.
     */
    fun clearChat(){
        try {
            chatList.clear()
            notifyDataSetChanged()
        }catch (e:Exception){
            CommonUtils.logException(e)
        }

    }

    /**
     * Only left, right, button and multi-button types are bound; the branches share the same text,
     * time and speaker icon handling except where noted.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item:ChatResponse = chatList[position]
        if(holder.itemViewType ==leftViewType){
            val leftViewHolder = holder as LeftViewHolder
            // Overwrites the shared icon references so showMutedIcon targets this row.
            unmutedView = leftViewHolder.unmutedView
            mutedView = leftViewHolder.mutedView
            try {
             // When not in initial load, every position except the last just gets its text set;
             // the last position also starts speech once per item.
             if(initialLoad){
                 item.message?.let { leftViewHolder.messageText.text = it }
             }else {
                 if(position==chatList.size-3){
                     item.message?.let { leftViewHolder.messageText.text = it }
                 }else if(position== chatList.size -1){
                     // Example: list of 4, position 3 bound twice with the same object; the first
                     // bind speaks and stores it in spokenItem, the second finds the same
                     // reference and skips.
                     if(spokenItem !== item) {
                         spokenItem = item
                         speak(item.message.toString())
                     }
                     item.message?.let { setMessageText(leftViewHolder.messageText, it) }
                 }else{
                     item.message?.let { leftViewHolder.messageText.text = it }
                 }
             }
                // Converts the stored timestamp to Int and formats it in a fixed zone; a null
                // timestamp throws here, is logged by the catch below, and the icons after it are
                // not set up.
                leftViewHolder.timeText.text =
                    AppUtils.formatTimeInZone(item.timestamp!!.toInt(), "Asia/Kolkata")
                unmutedView?.apply {
                    val urlLocation  =
                        "https://lottie.host/f37b4cdd-0b3c-4e2f-bade-400a42a78c6a/bXmgNw4lOa.json"
                    setAnimationFromUrl(urlLocation);
                    enableMergePathsForKitKatAndAbove(true)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                    // Example with 5 items: position 4 shows this icon only while audioEnabled is
                    // true; positions 0 to 3 hide both icons.
                    visibility =
                        if (isLastItem(position) && audioEnabled) View.VISIBLE else View.GONE
                    // Disabling mutes and stops speech, then swaps the icons on this holder
                    // directly instead of rebinding.
                    setOnClickListener {
                        disableAudio()
                        leftViewHolder.unmutedView?.visibility = View.GONE
                        leftViewHolder.mutedView.visibility = View.VISIBLE
                        Toast.makeText(context, "Audio Disabled", Toast.LENGTH_SHORT).show()
                    }
                }
                mutedView?.apply {
                    val urlLocation  = "https://lottie.host/cef3e98e-da6f-4a37-bf3a-3b9da9cdfb4a/JKLbAyrhI2.json"
                    setAnimationFromUrl(urlLocation);
                    enableMergePathsForKitKatAndAbove(true)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                    // Mirror of the rule above, so exactly one of the two icons shows on the
                    // newest row.
                    visibility = if (isLastItem(position) && !audioEnabled) View.VISIBLE else View.GONE
                    // Enabling re-reads this row's own message, with a null message spoken as an
                    // empty string.
                    setOnClickListener {
                        audioEnabled = true
                        unmuteAndSpeak(item.message.orEmpty())
                        leftViewHolder.unmutedView.visibility = View.VISIBLE
                        leftViewHolder.mutedView?.visibility = View.GONE
                        Toast.makeText(context, "Audio Enabled", Toast.LENGTH_SHORT).show()
                    }

                }

            }catch (e:Exception){
                CommonUtils.logException(e)
            }
        }else if (holder.itemViewType == rightViewType){
            // Both branches of the initialLoad check set the text the same way; user rows never
            // speak.
            val rightViewHolder = holder as RightViewHolder
            try {
                if(initialLoad){
                    item.message?.let { rightViewHolder.messageText.text = it }
                }else {
                    item.message?.let { rightViewHolder.messageText.text = it }
                }
                rightViewHolder.timeText.text = AppUtils.formatTimeInZone(item.timestamp!!.toInt(),"Asia/Kolkata")
            }catch (e:Exception){
                CommonUtils.logException(e)
            }
        }else if(holder.itemViewType == buttonViewType){
            // The button layout adds sales and customer buttons, a tests list and the same speaker
            // icons.
            val serviceViewHolder = holder as ServiceViewHolder
            unmutedView = serviceViewHolder.unmutedView
            mutedView = serviceViewHolder.mutedView
            try {
                if(initialLoad){
                    item.message?.let { serviceViewHolder.messageText.text = it }
                }else {
                    if(position==chatList.size-3){
                        item.message?.let { serviceViewHolder.messageText.text = it }
                    }else if(position== chatList.size -1){
                      // Same once-per-item speech rule as the left row, keyed on the shared
                      // spokenItem.
                      if(!initialLoad && spokenItem !== item) {
                          spokenItem = item
                          speak(item.message.toString())
                      }
                        item.message?.let { setMessageText(serviceViewHolder.messageText, it) }
                    }else{
                        item.message?.let { serviceViewHolder.messageText.text = it }
                    }
                }

                serviceViewHolder.timeText.text =
                    AppUtils.formatTimeInZone(
                        item.timestamp!!.toInt(),
                        "Asia/Kolkata"
                    )

                // Text falls back to an empty string when button_text is null or empty; hidden
                // buttons are also cleared so a recycled view keeps no old label.
                if (item.sales_support?.display ==true) {
                    serviceViewHolder.salesServiceButton.visibility = View.VISIBLE
                    if(item.sales_support?.button_text!=null){
                        if(item.sales_support?.button_text!=""){
                            serviceViewHolder.salesServiceButton.text= item.sales_support?.button_text
                        }else{
                            serviceViewHolder.salesServiceButton.text= ""
                        }
                    }else{
                        serviceViewHolder.salesServiceButton.text= ""
                    }

                } else {
                    serviceViewHolder.salesServiceButton.visibility = View.GONE
                    serviceViewHolder.salesServiceButton.text= ""
                }

                // Same visibility and label rules as the sales button, driven by customer_support.
                if (item.customer_support?.display ==true) {
                    serviceViewHolder.customerServiceButton.visibility = View.VISIBLE
                    if(item.customer_support?.button_text!=null){
                        if(item.customer_support?.button_text!=""){
                            serviceViewHolder.customerServiceButton.text= item.customer_support?.button_text
                        }else{
                            serviceViewHolder.customerServiceButton.text = ""
                        }
                    }else{
                        serviceViewHolder.customerServiceButton.text = ""
                    }
                } else {
                    serviceViewHolder.customerServiceButton.visibility = View.GONE
                    serviceViewHolder.customerServiceButton.text = ""
                }

                // Listener is reset on every bind and captures this item, so a recycled view
                // always acts on its current item; a missing or blank link shows a toast instead.
                serviceViewHolder.salesServiceButton.setOnClickListener {
                    if(item.sales_support!=null){
                        if(!item.sales_support?.link.isNullOrBlank()){
                            try {
                                (CommonUtils.connectOrDial(
                                    context,
                                    item.sales_support?.link
                                ))
                            }catch (e:Exception){
                                CommonUtils.logException(e)
                            }
                        }else{
                            Toast.makeText(context,"Can't able to contact Sales Agent",Toast.LENGTH_SHORT).show()
                        }

                    }else{
                        Toast.makeText(context,"Can't able to contact Sales Agent",Toast.LENGTH_SHORT).show()
                    }
                }

                serviceViewHolder.customerServiceButton.setOnClickListener {
                    if(item.customer_support!=null){
                        if(!item.customer_support?.link.isNullOrBlank()){
                            try {
                                (CommonUtils.connectOrDial(
                                    context,
                                    item.customer_support?.link
                                ))
                            }catch (e:Exception){
                               CommonUtils.logException(e)
                            }
                        }else{
                            Toast.makeText(context,"Can't able to contact Customer Service",Toast.LENGTH_SHORT).show()
                        }

                    }else{
                        Toast.makeText(context,"Can't able to contact Customer Service",Toast.LENGTH_SHORT).show()
                    }
                }

                // The tests list shows only when display is true and tests is non-null; otherwise
                // it is hidden.
                if (item.product?.display ==true) {
                    if(item.product?.tests!=null){
                        serviceViewHolder.testsRecycler.visibility = View.VISIBLE
                        val linearLayoutManager = LinearLayoutManager(
                            context,
                            RecyclerView.HORIZONTAL, false
                        )
                        // A new adapter and layout manager are made on every bind, with this
                        // adapter as TestClickListener so a tapped test question reaches
                        // onQuestionSelected.
                        val testsAdapter =
                            item.product!!.tests?.let { ChatTestAdapter(context, it, this) }
                        serviceViewHolder.testsRecycler.layoutManager = linearLayoutManager
                        serviceViewHolder.testsRecycler.adapter = testsAdapter
                    }else{
                        serviceViewHolder.testsRecycler.visibility = View.GONE
                    }


                } else {
                    serviceViewHolder.testsRecycler.visibility = View.GONE
                }
                // Uses the holder's fields directly, unlike the left branch, but the icon rules
                // and click handlers are the same.
                serviceViewHolder.unmutedView.apply {
                    val urlLocation  =
                        "https://lottie.host/f37b4cdd-0b3c-4e2f-bade-400a42a78c6a/bXmgNw4lOa.json"
                    setAnimationFromUrl(urlLocation);
                    enableMergePathsForKitKatAndAbove(true)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                    visibility =
                        if (isLastItem(position) && audioEnabled) View.VISIBLE else View.GONE
                    setOnClickListener {
                        disableAudio()
                        serviceViewHolder.unmutedView?.visibility = View.GONE
                        serviceViewHolder.mutedView.visibility = View.VISIBLE
                        Toast.makeText(context, "Audio Disabled", Toast.LENGTH_SHORT).show()
                    }
                }
                serviceViewHolder.mutedView.apply {
                    val urlLocation  = "https://lottie.host/cef3e98e-da6f-4a37-bf3a-3b9da9cdfb4a/JKLbAyrhI2.json"
                    setAnimationFromUrl(urlLocation);
                    enableMergePathsForKitKatAndAbove(true)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                    visibility = if (isLastItem(position) && !audioEnabled) View.VISIBLE else View.GONE
                    setOnClickListener {
                        audioEnabled = true
                        unmuteAndSpeak(item.message.orEmpty())
                        serviceViewHolder.unmutedView.visibility = View.VISIBLE
                        serviceViewHolder.mutedView?.visibility = View.GONE
                        Toast.makeText(context, "Audio Enabled", Toast.LENGTH_SHORT).show()
                    }

                }

            }catch (e:Exception){
                CommonUtils.logException(e)
            }
        }else if(holder.itemViewType == multipleButtonViewType){
            try {
                val multiButtonViewHolder =  holder as MultiButtonViewHolder
                unmutedView = multiButtonViewHolder.unmutedView
                mutedView = multiButtonViewHolder.mutedView
                // Sets the text unconditionally first; the branches below then write the same
                // value again only when the message is non-null.
                multiButtonViewHolder.messageText.text = item.message

                // Unlike the other rows, an item with first_message true skips this shortcut even
                // during initial load, so if it is the newest row it is spoken. Example: history
                // of one greeting with first_message true, position 0 equals size - 1, so speak
                // runs.
                if(initialLoad && item.first_message!=true){
                    item.message?.let { multiButtonViewHolder.messageText.text = it }
                }else {
                    if(position==chatList.size-3){
                        item.message?.let { multiButtonViewHolder.messageText.text = it }
                    }else if(position== chatList.size -1){
                        if(spokenItem !== item) {
                            spokenItem = item
                            speak(item.message.toString())
                        }
                        item.message?.let { setMessageText(multiButtonViewHolder.messageText, it) }
                    }else{
                        item.message?.let { multiButtonViewHolder.messageText.text = it }
                    }
                }
                multiButtonViewHolder.timeText.text =
                    AppUtils.formatTimeInZone(item.timestamp!!.toInt(), "Asia/Kolkata")

                unmutedView?.apply {
                    val urlLocation  =
                        "https://lottie.host/f37b4cdd-0b3c-4e2f-bade-400a42a78c6a/bXmgNw4lOa.json"
                    setAnimationFromUrl(urlLocation);
                    enableMergePathsForKitKatAndAbove(true)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                    visibility =
                        if (isLastItem(position) && audioEnabled) View.VISIBLE else View.GONE
                    setOnClickListener {
                        disableAudio()
                        multiButtonViewHolder.unmutedView?.visibility = View.GONE
                        multiButtonViewHolder.mutedView.visibility = View.VISIBLE
                        Toast.makeText(context, "Audio Disabled", Toast.LENGTH_SHORT).show()
                    }
                }
                mutedView?.apply {
                    val urlLocation  = "https://lottie.host/cef3e98e-da6f-4a37-bf3a-3b9da9cdfb4a/JKLbAyrhI2.json"
                    setAnimationFromUrl(urlLocation);
                    enableMergePathsForKitKatAndAbove(true)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                    visibility = if (isLastItem(position) && !audioEnabled) View.VISIBLE else View.GONE
                    setOnClickListener {
                        audioEnabled = true
                        unmuteAndSpeak(item.message.orEmpty())
                        multiButtonViewHolder.unmutedView.visibility = View.VISIBLE
                        multiButtonViewHolder.mutedView?.visibility = View.GONE
                        Toast.makeText(context, "Audio Enabled", Toast.LENGTH_SHORT).show()
                    }

                }
            }catch (e:Exception){
                CommonUtils.logException(e)
            }
        }

    }

    /**
     * Inflates the layout for each type code; any code not listed, including rightViewType, falls
     * through to the right-hand layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == leftViewType){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.left_chat_item,parent,false)
            LeftViewHolder(view)
        }else if(viewType == buttonViewType){
            val view =LayoutInflater.from(parent.context).inflate(R.layout.chat_item_with_button_and_package,parent,false)
            ServiceViewHolder(view)
        }else if(viewType == multipleButtonViewType){
            val view =LayoutInflater.from(parent.context).inflate(R.layout.chat_item_with_multiple_button,parent,false)
            MultiButtonViewHolder(view)
        }else if(viewType == loaderViewType){
            val view =LayoutInflater.from(parent.context).inflate(R.layout.chat_bot_loader_view,parent,false)
            LoaderViewHolder(view)
        }
            else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.right_chat_item,parent,false)
            RightViewHolder(view)
        }
    }
    /**
     * Bot message row: text, time and the two speaker icons looked up once per inflated view.
     */
    class  LeftViewHolder (view: View):RecyclerView.ViewHolder(view){
        val messageText: TextView = itemView.findViewById(R.id.tvMessage)
        val timeText: TextView = itemView.findViewById(R.id.tvTime)
        val unmutedView: LottieAnimationView = itemView.findViewById(R.id.unMutedAnimationView)
        val mutedView: LottieAnimationView = itemView.findViewById(R.id.mutedAnimationView)

    }

    /**
     * Button row; fields are looked up once and reused when the holder is recycled.
     */
    class ServiceViewHolder(view: View):RecyclerView.ViewHolder(view){
        var messageText: TextView = itemView.findViewById(R.id.tvMessage)
        var timeText: TextView = itemView.findViewById(R.id.tvTime)
        var customerServiceButton: MaterialButton = itemView.findViewById(R.id.customerServiceButton)
        var salesServiceButton: MaterialButton = itemView.findViewById(R.id.salesServiceButton)
        var testsRecycler: RecyclerView =itemView.findViewById(R.id.recycler_view)
        val unmutedView: LottieAnimationView = itemView.findViewById(R.id.unMutedAnimationView)
        val mutedView: LottieAnimationView = itemView.findViewById(R.id.mutedAnimationView)
    }

    /**
     * Greeting row layout with text, time and speaker icons.
     */
    class MultiButtonViewHolder(view: View):RecyclerView.ViewHolder(view){
        var messageText: TextView = itemView.findViewById(R.id.tvMessage)
        var timeText: TextView = itemView.findViewById(R.id.tvTime)
        val unmutedView: LottieAnimationView = itemView.findViewById(R.id.unMutedAnimationView)
        val mutedView: LottieAnimationView = itemView.findViewById(R.id.mutedAnimationView)
    }

    /**
     * Loader row; its text view is looked up but not written by onBindViewHolder.
     */
    class LoaderViewHolder(view: View):RecyclerView.ViewHolder(view){
        val messageText: TextView = itemView.findViewById(R.id.tvMessage)
    }

    /**
     * User message row with text and time only.
     */
    class  RightViewHolder (view: View):RecyclerView.ViewHolder(view){
        val messageText: TextView = itemView.findViewById(R.id.tvMessage)
        val timeText: TextView = itemView.findViewById(R.id.tvTime)
    }
}
