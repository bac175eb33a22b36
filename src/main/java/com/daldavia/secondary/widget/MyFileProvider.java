/*
 * Empty FileProvider subclass; all of its file-sharing behaviour comes from the androidx base
 * class.
 */
package com.daldavia.secondary.widget;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
