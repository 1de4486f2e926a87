// Stand-in for the RongIM IMKit library (not served by any registry): only the members this app calls.
// The chat input's extension module; the app only subclasses it, and nothing here uses it.
package io.rong.imkit;

public class DefaultExtensionModule {
}
