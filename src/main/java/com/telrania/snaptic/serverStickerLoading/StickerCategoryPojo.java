package com.telrania.snaptic.serverStickerLoading;

/**
 * One sticker category from the sticker server's category list.
 */
public class StickerCategoryPojo {
    private final String id;
    private final String name;
    private final String image;
    private final String packageId;

    /**
     * @param id        the category's id on the server, a decimal integer string
     * @param name      the name shown under the category picture
     * @param image     the URL of the category picture
     * @param packageId the folder name the category's stickers are saved under
     */
    public StickerCategoryPojo(String id, String name, String image, String packageId) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.packageId = packageId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPackageId() {
        return packageId;
    }
}
