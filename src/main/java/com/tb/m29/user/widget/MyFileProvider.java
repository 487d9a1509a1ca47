/*
 * Subclasses AndroidX FileProvider unchanged, so it can be declared as its own provider.
 */
package com.tb.m29.user.widget;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
