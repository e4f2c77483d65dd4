/*
 * Drives the category list screen and the screens it opens, reached as a user reaches them. The
 * launcher page's web view is asked to load an app-scheme link, and the intent that this starts is
 * resolved against the manifest. The tests check the title for each Type, one row per category
 * with a preview list and a see-all icon, and which icon an item shows for games and for videos.
 * They also check the two-column see-all grid and that clicking an item opens the play screen on
 * its link. runTasks follows each start so that data loads and rows are laid out before any
 * lookup.
 */
package com.px.projxapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;

public class ItemListActivityTest extends ScreenTest {

    /** The list screen as the launcher's page reaches it: through a link with the app's scheme. */
    private ItemListActivity gamesFromTheLauncher() throws Exception {
        // runTasks lets the launcher page load first. The client's override for the app-scheme
        // link then records the next intent, which startNext resolves, starts and runs the held
        // work for.
        ProjectXActivity launcher = launch();
        runTasks();
        WebView view = launcher.findViewById(R.id.webview_projectx);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "projx://games");
        return startNext(launcher);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * callers must idle the main looper first or this line throws.
     */
    private static View row(AppCompatActivity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Rows and items use the same text view id, so this reads either a category name or an item
     * title.
     */
    private static String text(View view) {
        return ((TextView) view.findViewById(R.id.textCategoryName)).getText().toString();
    }

    /**
     * play is the expected visibility of the game icon and video that of the video icon, each
     * View.VISIBLE or View.GONE.
     */
    private static void assertIcons(View item, int play, int video) {
        assertEquals(play, item.findViewById(R.id.image_play_game).getVisibility());
        assertEquals(video, item.findViewById(R.id.image_play_round).getVisibility());
    }

    private static void assertUpCloses(AppCompatActivity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSchemeLinkShowsGamesWithAPreviewPerCategory() throws Exception {
        ItemListActivity activity = gamesFromTheLauncher();
        assertEquals("Games", activity.getSupportActionBar().getTitle());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        String[] names = {"Puzzle", "Racing"};
        for (int i = 0; i < names.length; i++) {
            View row = row(activity, R.id.recyclerview, i);
            assertEquals(names[i], text(row));
            assertEquals(View.VISIBLE, row.findViewById(R.id.imageSeeAll).getVisibility());
            RecyclerView preview = row.findViewById(R.id.rv_child);
            // The see-all test finds four Puzzle items, yet this preview holds three, so a preview
            // can show fewer items than its category has.
            assertEquals(3, preview.getAdapter().getItemCount());
            View item = preview.findViewHolderForAdapterPosition(2).itemView;
            assertEquals(names[i] + " 3", text(item));
            assertIcons(item, View.VISIBLE, View.GONE);
        }
        assertUpCloses(activity);
    }

    @Test
    public void shortOrMissingContentGivesAShortOrEmptyPreview() throws Exception {
        ItemListActivity activity = gamesFromTheLauncher();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Swaps in an adapter over literal data with Type 0. Cards has one item, and Chess has no
        // Content key, so its list is null.
        list.setAdapter(new ItemAdapter(activity, Category.getCategoryList(new JSONArray(
                "[{\"Name\":\"Cards\",\"Content\":[{\"Title\":\"Cards 1\"}]},{\"Name\":\"Chess\"}]")), 0));
        runTasks();
        String[] names = {"Cards", "Chess"};
        for (int i = 0; i < names.length; i++) {
            View row = row(activity, R.id.recyclerview, i);
            assertEquals(names[i], text(row));
            // The expected count is 1 - i: 1 for Cards and 0 for Chess. A null content list must
            // therefore show as an empty preview rather than fail.
            assertEquals(1 - i, ((RecyclerView) row.findViewById(R.id.rv_child)).getAdapter().getItemCount());
        }
    }

    @Test
    public void typeOneShowsVideos() throws Exception {
        // Extra Type 1 selects videos. Items then show the video icon in place of the play icon.
        ItemListActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("projx://videos"))
                .putExtra("Type", 1));
        runTasks();
        assertEquals("Videos", activity.getSupportActionBar().getTitle());
        View row = row(activity, R.id.recyclerview, 1);
        assertEquals("Sports", text(row));
        View item = ((RecyclerView) row.findViewById(R.id.rv_child)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sports 1", text(item));
        assertIcons(item, View.GONE, View.VISIBLE);
    }

    @Test
    public void seeAllShowsTheWholeCategoryInTwoColumnsAndARowPlaysIt() throws Exception {
        ItemListActivity list = gamesFromTheLauncher();
        row(list, R.id.recyclerview, 0).findViewById(R.id.imageSeeAll).performClick();
        SeeAllActivity seeAll = startNext(list);
        assertEquals("Puzzle", seeAll.getSupportActionBar().getTitle());
        RecyclerView grid = seeAll.findViewById(R.id.recyclerview);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // This shows all four Puzzle items, where the preview showed three.
        assertEquals(4, grid.getAdapter().getItemCount());
        View last = row(seeAll, R.id.recyclerview, 3);
        assertEquals("Puzzle 4", text(last));
        assertIcons(last, View.VISIBLE, View.GONE);

        // Clicking the whole row, not an icon, starts the play screen with that item's link.
        last.performClick();
        PlayActivity play = startNext(seeAll);
        assertEquals("https://cdn.example/games/puzzle4.html",
                shadowOf((WebView) play.findViewById(R.id.webview_play)).getLastLoadedUrl());
        assertUpCloses(seeAll);
    }

    @Test
    public void seeAllPastTheLastCategoryIsEmpty() throws Exception {
        // The screen is started directly by class name with position 2, which the test name places
        // past the last video category. The grid must come out empty instead of failing.
        SeeAllActivity seeAll = start(new Intent(Intent.ACTION_MAIN).setClassName("com.px.projxapp",
                SeeAllActivity.class.getName()).putExtra("Type", 1).putExtra("position", 2));
        runTasks();
        assertEquals(0, ((RecyclerView) seeAll.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void previewPlayIconOpensTheItemsLink() throws Exception {
        ItemListActivity list = gamesFromTheLauncher();
        RecyclerView preview = row(list, R.id.recyclerview, 1).findViewById(R.id.rv_child);
        // This is position 1 of the Racing row's preview. Only the play icon is clicked here, not
        // the row.
        preview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_play_game).performClick();
        PlayActivity play = startNext(list);
        WebView view = play.findViewById(R.id.webview_play);
        assertEquals("https://cdn.example/games/racing2.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
