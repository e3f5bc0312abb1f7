package app.analytics

/** Suffixes of the image files the app opens. */
val IMAGE_EXTENSIONS = arrayOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
