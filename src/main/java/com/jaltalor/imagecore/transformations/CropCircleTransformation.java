package com.jaltalor.imagecore.transformations;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to a circle.
 */
public class CropCircleTransformation extends CircleCrop {
}
