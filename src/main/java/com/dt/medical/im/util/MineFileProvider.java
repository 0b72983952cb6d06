/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.dt.medical.im.util;

import androidx.core.content.FileProvider;

public class MineFileProvider extends FileProvider {
}
