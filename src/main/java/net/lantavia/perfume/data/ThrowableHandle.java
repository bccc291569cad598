/*
 * Turns a failed network call's Throwable into user-facing text. Connection failures show the
 * shared no-internet dialog, HTTP errors have their JSON body read for a message, and every other
 * case gives an empty string.
 */
package net.lantavia.perfume.data;

import android.util.Log;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import net.lantavia.perfume.data.models.ErrorResponse;
import net.lantavia.perfume.ui.base.BaseActivity;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ThrowableHandle<T> {

    /**
     * Returns an empty string for connection failures, for null, for non-HTTP errors and for any
     * exception thrown while the body is read or parsed.
     */
    public static String getError(Throwable throwable) {

        Log.d("dmdmdmmdmdmdmmd12", throwable + "...");
         String message="";
        if (throwable instanceof UnknownHostException || throwable instanceof  ConnectException) {
            // Shows the dialog only when BaseActivity.NO_INTERNET has been set; the returned
            // message is empty either way.
            if (BaseActivity.NO_INTERNET != null) {
                BaseActivity.NO_INTERNET.showDialog();
            }
        } else {
            try {
                if (throwable != null ) {
                    if (throwable instanceof HttpException) {
                        ResponseBody body = ((HttpException) throwable).response().errorBody();
                        // body.string() consumes the body, so it can be read only once. A null
                        // body or a failed parse throws, the catch below swallows it, and the
                        // message stays empty.
                        ErrorResponse response = new Gson().fromJson(body.string(), ErrorResponse.class);
                        // message wins over message_error; if both are null the result stays
                        // empty.
                        if (response.getMessage() != null)
                            message = getErrorMsg(response.getMessage());
                        else if(response.getMessage_error()!=null)
                            message = getErrorMsg(response.getMessage_error());


                        Log.d("dmdmdmmdmdmdmmd", message + "...0");
                    }

                }
            } catch (Exception e) {
            }

        }

        return message;
    }


    /**
     * A List becomes each item followed by a newline, so items a and b give a, newline, b,
     * newline, ending in a newline. Anything else becomes its string form.
     */
    private static String getErrorMsg(Object object) {
        String error = "";

        if (object instanceof List) {
            List<String> messages = (List<String>) object;
            for (String msg : messages) {
                error += msg + "\n";

            }

        } else {
            error = "" + object;
        }


        return error;
    }
}
