/*
 * Plain data for one recommendation card: the texts shown on it, the image URL that Glide loads,
 * and the id and type passed on when the card is opened.
 */
package unnamed;

public class RecommendationItem {
    String title;
    String subtitle;
    String type;
    String imageUrl;
    String id;
    String detail;

    public RecommendationItem(String title, String subtitle, String type, String imageUrl, String id, String detail) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.type = type;
        this.id = id;
        this.detail = detail;
    }
}
