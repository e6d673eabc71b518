package com.sylaza.vietmobi.music;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.musicplayer.mp3.play.music.audioplayer";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "http://appbackend.example/";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.4";

  public static final String code = "54930";
}
