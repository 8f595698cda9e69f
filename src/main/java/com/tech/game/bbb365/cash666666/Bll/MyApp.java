package com.tech.game.bbb365.cash666666.Bll;

import android.app.Application;

import com.tech.game.bbb365.cash666666.Model.UserInfor;

/**
 * The app's Application. userInfor is the signed-in user, null until someone signs in.
 */
public class MyApp extends Application {
    public static UserInfor userInfor;
}
