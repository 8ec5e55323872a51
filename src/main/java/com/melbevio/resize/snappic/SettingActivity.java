package com.melbevio.resize.snappic;

public class SettingActivity extends android.support.v7.a.d {
}
