/*
 * A FileProvider subclass that adds no behavior of its own and serves files through the handling
 * it inherits.
 */
package com.miriren.labs.photocollagemaker;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
