// Stand-in for zhy's base-adapter library (not served by any registry): only the members this app calls.
// Tells SectionAdapter the section title of an item and the header layout and its title TextView.
package com.zhy.base.adapter.recyclerview.support;

public interface SectionSupport<T> {

    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    String getTitle(T t);
}
