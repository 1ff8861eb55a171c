/*
 * Opens a full-width dialog with no title that lists specialities with checkboxes, and closes it
 * when submit is tapped. onCreate builds the content, sizes the window and hands the list to
 * SpecialityAdapter. The adapter writes checked flags into the same list items the dialog was
 * given, so the caller's list holds the choices once the dialog closes.
 */
package com.tortarex.main.tortarex.mydoctors;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.DoctorResponse;

import java.util.ArrayList;

public class SpecialityListDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private ArrayList<DoctorResponse.Doctor.Speciality> specialities = new ArrayList<>();

    public SpecialityListDialog(Context context, ArrayList<DoctorResponse.Doctor.Speciality> specialities) {
        super(context);
        this.context = context;
        this.specialities = specialities;

    }

    /**
     * The width fills the screen while the height follows the content. Tapping outside the dialog
     * or pressing back cancels it.
     */
    private void configureWindow() {
        Window wind = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layprs = wind.getAttributes();
        layprs.width = WindowManager.LayoutParams.MATCH_PARENT;
        layprs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wind.setAttributes(layprs);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_submit) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, otherwise the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.speciality_list);
        configureWindow();

        RecyclerView rcySpeciality = (RecyclerView) findViewById(R.id.rcy_speciality);
        // The dialog's Context is passed on as the listener, so it must implement
        // SpecialityAdapter.OnItemViewClickListener or this line throws.
        SpecialityAdapter adapter = new SpecialityAdapter(context, specialities);
        rcySpeciality.setLayoutManager(new LinearLayoutManager(context));
        rcySpeciality.setAdapter(adapter);

        findViewById(R.id.txt_submit).setOnClickListener(this);

    }


}
