package net.lantavia.perfume.data.models.Images;

/**
 * Answer of User/GetImages; the app reads none of its keys.
 */
public class ImagesResponse {
}
