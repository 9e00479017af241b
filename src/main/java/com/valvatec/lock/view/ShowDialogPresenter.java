/*
 * Builds the rating and feedback dialogs and reports button presses as tracker events. The rating
 * dialog has three buttons. "Next time" closes it, the five-star button records the rating and
 * opens the rating page, and the complaint button closes it and opens the feedback dialog. Both
 * rating paths that send events use pageName as the event category. The feedback dialog sends
 * whatever the user typed as a single event.
 */
package com.valvatec.lock.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.applock.security.password.space.R;
import com.valvatec.common.TrackerApi;
import com.valvatec.common.Utils;

public class ShowDialogPresenter {

    //显示五星好评对话框
    public static void showRatingDialog(final Context context, final String pageName) {
        final View view= View.inflate(context, R.layout.five_star_rating,null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();

        /*点击“下一次”按钮*/
        view.findViewById(R.id.next_time).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                alertDialog.dismiss();
                // An event is sent only for the four listed page names, with the page name as
                // category; a null or unlisted pageName sends nothing.
                if (pageName != null){
                    switch (pageName){
                        case "应用伪装界面":
                            TrackerApi.getInstance().sendEvent("应用伪装界面","下一次","",1L);
                            break;
                        case "视频界面":
                            TrackerApi.getInstance().sendEvent("视频界面","下一次","",1L);
                            break;
                        case "图片界面":
                            TrackerApi.getInstance().sendEvent("图片界面","下一次","",1L);
                            break;
                        case "入侵者界面":
                            TrackerApi.getInstance().sendEvent("入侵者界面","下一次","",1L);
                            break;
                        default:break;
                    }
                }
            }
        });

        /*点击“5星好评”按钮*/
        view.findViewById(R.id.five_star_button).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The rated flag is stored and the event sent before the dialog closes and the
                // store rating page opens.
                new sharedpreferences(context).setRated(true);
                if (pageName != null){
                    switch (pageName){
                        case "应用伪装界面":
                            TrackerApi.getInstance().sendEvent("应用伪装界面","五星好评","",1L);
                            break;
                        case "视频界面":
                            TrackerApi.getInstance().sendEvent("视频界面","五星好评","",1L);
                            break;
                        case "图片界面":
                            TrackerApi.getInstance().sendEvent("图片界面","五星好评","",1L);
                            break;
                        case "入侵者界面":
                            TrackerApi.getInstance().sendEvent("入侵者界面","五星好评","",1L);
                            break;
                        default:break;
                    }
                }
                alertDialog.dismiss();
                Utils.openRatingPage(v.getContext());

            }
        });

        /*点击“差评”按钮*/
        view.findViewById(R.id.five_complaint).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
               alertDialog.dismiss();
                // The complaint button sends no tracker event of its own; only a submission in the
                // feedback dialog reports anything.
                showFeedbackDialog(context);
            }
        });


    }
    //显示反馈对话框
    public static void showFeedbackDialog(final Context context) {

        final View view = View.inflate(context, R.layout.scan_result_rate_click, null);
        //dialog显示
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).create();

        // The window is set up before show().
        Utils.setupDialogWindow(alertDialog.getWindow());
        alertDialog.setView(view);
        alertDialog.show();
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et_content = (EditText) view.findViewById(R.id.content);
                EditText et_email = (EditText) view.findViewById(R.id.email);
                //提交“差评原因”
                if (et_content.getText().length() == 0 || et_email.getText().length() == 0) {
                    if (et_content.getText().length() == 0 && et_email.getText().length() != 0) {
                        TrackerApi.getInstance().sendEvent("差评内容", et_email.getText().toString() + "  ", "", 1L);
                    } else if (et_content.getText().length() != 0 && et_email.getText().length() == 0) {
                        TrackerApi.getInstance().sendEvent("差评内容", et_content.getText().toString() + "  ", "", 1L);
                    }

                } else {
                    TrackerApi.getInstance().sendEvent("差评内容", et_email.getText().toString() + "  "+ et_content.getText().toString(), "", 1L);
                }
                // The dialog closes after every submit, whether or not an event was sent.
                alertDialog.cancel();
            }
        });
    }


}
