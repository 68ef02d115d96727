package com.ss.allinonenews.model;

/**
 * One news source as shown on a card: its image url, name, page link and category (language).
 */
public class NewsItem {
    private final String image;
    private final String name;
    private final String link;
    private final String category;

    public NewsItem(String image, String name, String link, String category) {
        this.image = image;
        this.name = name;
        this.link = link;
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getCategory() {
        return category;
    }
}
