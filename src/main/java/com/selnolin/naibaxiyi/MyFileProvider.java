/*
 * Declares an empty subclass of the support library FileProvider that adds no behaviour.
 */
package com.selnolin.naibaxiyi;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
