package com.telrania.snaptic.serverStickerLoading;

/**
 * One sticker of a category, as listed by the sticker server.
 */
public class SubBannerPojo {
    private final String name;
    private final String image;
    private final String productId;

    /**
     * @param name      the file name the sticker is saved under
     * @param image     the URL of the sticker picture
     * @param productId the sticker's product id on the server
     */
    public SubBannerPojo(String name, String image, String productId) {
        this.name = name;
        this.image = image;
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getProductId() {
        return productId;
    }
}
