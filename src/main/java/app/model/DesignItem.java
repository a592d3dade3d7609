/*
 * Adds no members to StickerItem; Tab3StickerFragment fills a list of these.
 */
package app.model;

public class DesignItem extends StickerItem {
}
