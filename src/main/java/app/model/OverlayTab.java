package app.model;

/**
 * One tab of the overlay tab pager (MainTabOverlayPagerAdapter); each tab is a page of overlay
 * pages. The adapter only counts its tabs.
 */
public class OverlayTab {
}
