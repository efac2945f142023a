/*
 * Plain holder of one content item's fields: title, Russian and English descriptions, link, logo,
 * id, type and screen list. It has getters only, so values must come from reflective
 * deserialization.
 */
package belbebex.wfufpt.tboevg;

class Content {

    private String title;

    private String desc_ru;

    private String desc_en;

    private String link;

    private String logo;

    private String id;

    private String type;

    /**
     * Array of screen entries; getScreens returns this same array reference, not a copy.
     */
    private String[] screens;


    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc_ru() {
        return desc_ru;
    }

    public String getLink() {
        return link;
    }

    public String[] getScreens() {
        return screens;
    }

    public String getDesc_en() {
        return desc_en;
    }

    public String getType() {
        return type;
    }
}
