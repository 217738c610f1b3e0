package com.pelnotra.mp3.splashexit.global;

/**
 * Ad unit ids; these are the ads SDK's published test units.
 */
public class Globals
{
	public static String adMobFull = "ca-app-pub-3940256099942544/1033173712";
	public static String adMobBanner = "ca-app-pub-3940256099942544/6300978111";
}
