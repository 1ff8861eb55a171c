/*
 * Bottom-anchored dialog that shares a package's report values as text by SMS, a messaging app or
 * email. onCreate inflates the layout, positions the window and wires the four buttons to onClick.
 * onClick dismisses the dialog and then starts the chosen share intent. The message text is
 * rebuilt from packageData on each share, and the SMS and email bodies are formatted differently.
 */
package com.tortarex.main.tortarex.smartReport;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.PackageData;
import com.tortarex.main.tortarex.models.Parameter;

public class ShareReportDialog extends Dialog implements View.OnClickListener {
  private Context context;
  private PackageData packageData;
  private final String title;

  public ShareReportDialog(Context context, int themeResId, PackageData packageData, String title) {
    super(context, themeResId);
    this.context = context;
    this.packageData = packageData;
    this.title = title;
  }

  /**
   * The body starts with a header of name, age and gender, then each parameter's name and value
   * with unit. A range is added in parentheses only when both ends are non-empty. For example, Hb,
   * 13, g/dL, 12 to 16 gives Hb, a line break, then 13 g/dL (12 - 16). The body ends with a fixed
   * footer line.
   */
  private String buildSmsBody() {
    String smsBody = "Report Values" + "\n\n" + "Name: " + packageData.getName() + "\n"
        + "Age: " + packageData.getAge() + "\n"
        + "Gender: " + packageData.getGender() + "\n\n";

    for (Parameter item : packageData.getParameter()) {
      smsBody += item.getParameterName() + "\n" + item.getValue() + " " + item.getUnit();

      if (!TextUtils.isEmpty(item.getStartRange()) && !TextUtils.isEmpty(item.getEndRange())) {
        smsBody += " (" + item.getStartRange() + " - " + item.getEndRange()  + ")\n\n";
      } else {
        smsBody += "\n\n";
      }
    }
    smsBody += "LabReports.example";
    return smsBody;
  }

  /**
   * Unlike the SMS body, every parameter gets a Normal Range line even when its bounds are empty,
   * with the unit after each bound. The Hb example gives Value: 13 g/dL and Normal Range:12g/dL -
   * 16g/dL.
   */
  private String buildEmailBody() {
    String emailBody = "Report Values" + "\n\n" + "Name: " + packageData.getName() + "\n"
        + "Age: " + packageData.getAge() + "\n"
        + "Gender: " + packageData.getGender() + "\n\n";

    for (Parameter item : packageData.getParameter()) {
      emailBody += item.getParameterName() + "\n" + "Value: " +item.getValue() + " " + item.getUnit()
          + "\n" + "Normal Range:" + item.getStartRange() + item.getUnit() + " - " + item.getEndRange()
          + item.getUnit() + "\n\n";
    }
    emailBody += "LabReports.example";
    return emailBody;
  }

  /**
   * Full width, content height and pinned to the bottom; the back key or a touch outside cancels
   * it.
   */
  private void configureWindow() {
    Window window = getWindow();
    this.setCancelable(true);
    this.setCanceledOnTouchOutside(true);
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.gravity = Gravity.BOTTOM;
    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(wlp);
  }

  private void shareByEmail() {
    String shareTitle = "Report values of " + packageData.getName();
    Intent i = new Intent(Intent.ACTION_SEND);
    i.setData(Uri.parse("mailto:"));
    i.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
    i.setType("text/html");
    i.putExtra(Intent.EXTRA_TEXT, buildEmailBody());
    // A chooser is shown so the user picks the mail app.
    context.startActivity(Intent.createChooser(i, "Send Email"));
  }

  private void shareBySms() {
    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
    smsIntent.setData(Uri.parse("sms:"));
    // The body goes in the sms_body extra of an sms: view intent; if no app handles it, the
    // ActivityNotFoundException becomes a short toast.
    smsIntent.putExtra("sms_body", buildSmsBody());
    try {
      context.startActivity(smsIntent);
    } catch (ActivityNotFoundException el) {
      Toast.makeText(context, "No app found to share", Toast.LENGTH_SHORT).show();
    }
    this.dismiss();
  }

  private void shareByWhatsApp() {
    ComponentName list = new ComponentName("com.whatsapp"
        , "com.whatsapp.ContactPicker");

    Intent shareIntent = new Intent("android.intent.action.SEND");
    // Limits the send intent to that one package. If the package is not installed, the resulting
    // ActivityNotFoundException shows a toast, and any other exception is ignored.
    shareIntent.setPackage("com.whatsapp");
    // Reuses the email body, so the range line appears for every parameter.
    String message = buildEmailBody();

    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
    try {
      context.startActivity(shareIntent);
    } catch (Exception ex) {
      if (ex instanceof ActivityNotFoundException) {
        Toast.makeText(context, "No app found to share", Toast.LENGTH_SHORT).show();
      }
    }

  }

  /**
   * Every share button dismisses the dialog before starting its intent.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.close:
        dismiss();
        break;

      case R.id.msg_btn:
        dismiss();
        shareBySms();
        break;

      case R.id.whatsapp_btn:
        dismiss();
        shareByWhatsApp();
        break;

      case R.id.email_btn:
        dismiss();
        shareByEmail();
        break;
    }

  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, since the platform rejects window features requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_share);
    configureWindow();

    TextView titleTv = (TextView) findViewById(R.id.title);
    // A null or empty title falls back to the default sharing heading.
    if (!TextUtils.isEmpty(title)) {
      titleTv.setText(title);
    } else {
      titleTv.setText(R.string.sharing_report_parameters);
    }

    findViewById(R.id.whatsapp_btn).setOnClickListener(this);
    findViewById(R.id.msg_btn).setOnClickListener(this);
    findViewById(R.id.email_btn).setOnClickListener(this);
    findViewById(R.id.close).setOnClickListener(this);
  }
}
