// Stand-in for the Presage ad SDK's entry point, which is not rebuilt: it hands what the
// app gives it to the SDK's service, PSD, and does nothing more.
package io.presage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Presage {

    private static final Presage instance = new Presage();

    private Context context;

    public static Presage getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void talkToService(Bundle extras) {
        context.startService(new Intent(context, PSD.class).putExtras(extras));
    }

    public void start(String apiKey, Context context) {
        context.startService(new Intent(context, PSD.class).putExtra("apikey", apiKey));
    }
}
