/* Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo share is not rebuilt. In place of the Weibo app, WbShareTransActivity answers each share as sent. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Where the Weibo app would take the share: answers it as sent. */
public class WbShareTransActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(WbShareHandler.ERR_CODE, 0));
        finish();
    }
}
