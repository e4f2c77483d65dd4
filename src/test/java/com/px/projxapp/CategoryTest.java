/*
 * Checks how category and content JSON is parsed. Null or empty arrays give empty lists, keys that
 * are absent or JSON null leave field defaults, and a value of the wrong type stops parsing where
 * it occurs but keeps what came before.
 */
package com.px.projxapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void nullAndEmptyArraysGiveEmptyLists() {
        assertTrue(Category.getCategoryList(null).isEmpty());
        assertTrue(Category.getCategoryList(new JSONArray()).isEmpty());
        assertTrue(Content.getContentList(null).isEmpty());
        assertTrue(Content.getContentList(new JSONArray()).isEmpty());
    }

    @Test
    public void absentAndNullKeysKeepTheirDefaults() throws Exception {
        // A null ID leaves the int at 0 and the absent Icon stays null. Inside Content, the null
        // Title and the missing Thumbnail both stay null.
        Category category = Category.getCategoryList(new JSONArray(
                "[{\"ID\":null,\"Name\":\"Puzzle\",\"Content\":[{\"Title\":null,\"Content\":\"c\"}]}]")).get(0);
        assertEquals(0, category.getID());
        assertEquals("Puzzle", category.getName());
        assertNull(category.getIcon());
        Content content = category.getContentArrayList().get(0);
        assertNull(content.getTitle());
        assertNull(content.getThumbnail());
        assertEquals("c", content.getContent());
        // Without a Content key the list is expected to be null, not empty.
        assertNull(Category.getCategoryList(new JSONArray("[{}]")).get(0).getContentArrayList());
    }

    @Test
    public void aTypeErrorKeepsWhatWasParsedBeforeIt() throws Exception {
        // Tracing the input: ID "x" fails before Name is read, so Name stays null. The 5 stops the
        // second category's content before "b". The 7 ends the outer loop and drops {"ID":4},
        // which leaves two categories.
        ArrayList<Category> categories = Category.getCategoryList(new JSONArray(
                "[{\"ID\":\"x\",\"Name\":\"n\"},{\"ID\":2,\"Content\":[{\"Title\":\"a\"},5,{\"Title\":\"b\"}]},7,{\"ID\":4}]"));
        assertEquals(2, categories.size());
        assertNull(categories.get(0).getName());
        assertEquals(2, categories.get(1).getID());
        assertEquals(1, categories.get(1).getContentArrayList().size());
        assertEquals("a", categories.get(1).getContentArrayList().get(0).getTitle());
    }
}
