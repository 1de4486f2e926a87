/*
 * Extends the imkit DefaultExtensionModule without changing any of its behavior.
 */
package com.selnolin.naibaxiyi;

import io.rong.imkit.DefaultExtensionModule;

public class CustomExtensionModule extends DefaultExtensionModule {
}
