package com.zalnevik.imkotlin.widget.indexbar;

/**
 * A row of an A–Z list: the letter it is filed under, and whether a letter header is drawn for it
 * ({@link SuspensionDecoration}) and listed on the {@link IndexBar}.
 */
public interface IndexBarEntity {

    String getSuspensionTag();

    boolean isShowSuspension();
}
