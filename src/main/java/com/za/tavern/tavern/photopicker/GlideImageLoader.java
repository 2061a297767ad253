package com.za.tavern.tavern.photopicker;

/**
 * The picker's thumbnail loader (Glide). The folder picker here shows no thumbnail grid, so the
 * configuration only carries it.
 */
public class GlideImageLoader {
}
