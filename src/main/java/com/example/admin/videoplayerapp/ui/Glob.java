/*
 * Holds two public static strings that any class can read or change.
 */
package com.example.admin.videoplayerapp.ui;

public class Glob {
    public static String privacy_link = "http://privacy-policy.example/";
    public static String app_name = "XX Video Player";
}
