package com.security.antivirus.sefeanti.ProcessManager;

import android.content.Context;
import android.os.AsyncTask;

import com.security.antivirus.sefeanti.callback.ICleanCallback;
import com.security.antivirus.sefeanti.utils.Utils;

public class SysRamCleanTask extends AsyncTask<Void, Void, Void> {
    private ICleanCallback callback;
    private Context context;

    public SysRamCleanTask(ICleanCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        callback.onBegin();
    }

    @Override
    protected Void doInBackground(Void... params) {
        Utils.boostmobile(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onFinish();
    }
}
