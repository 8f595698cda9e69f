/*
 * Gets an api_url value through Com.getAppMetaData and creates an HhConnHelper with it.
 * DataSuccess converts the response bytes with Com.byteToString and discards the result.
 * NetworkError and ServerError do nothing.
 */
package com.tech.game.bbb365.cash666666;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import hh.comlib.Com;
import hh.comlib.HhConnHelper;

public class MainActivity extends AppCompatActivity {
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext=this;

        String api_url= Com.getAppMetaData(this,"api_url");

        new HhConnHelper(api_url) {
            @Override
            public void DataSuccess() {
                Com.byteToString(getDataBytes());
            }

            @Override
            public void NetworkError() {

            }

            @Override
            public void ServerError() {

            }
        };

    }
}
