/*
 * Tests for Chapter. Each test builds its chapter through newChapter, which needs a record set
 * that already has a current record. The tests then check four things: records are appended with
 * addNew, field names ignore case, the cursor moves with resetIteration and next, and the right
 * exceptions are thrown when there is no current record or a field is absent.
 */
package com.dormelio.host.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import com.dormelio.host.err.NoCurrentRecordException;
import org.junit.Test;

public class ChapterTest {

    /**
     * A fieldSize of zero or less selects the createNewChapter overload without a size, so the
     * chapter reports its actual field count.
     */
    private static Chapter newChapter(int fieldSize) {
        RecordSet rs = new ParamData().createNewRecordSet("Orders");
        // The chapter is created under this first order record, since chapters are kept per
        // record.
        rs.addNew();
        return fieldSize > 0 ? rs.createNewChapter("Lines", fieldSize) : rs.createNewChapter("Lines");
    }

    @Test
    public void recordsInOrderWithCaseInsensitiveFields() throws Exception {
        Chapter ch = newChapter(0);
        ch.addNew();
        ch.setValue("Item", "pen");
        ch.setValue("Qty", Integer.valueOf(3));
        ch.addNew();
        // addNew made the second record current, so "ITEM" sets "ink" there and "item" reads it
        // back.
        ch.setValue("ITEM", "ink");
        assertEquals("ink", ch.getValue("item"));
        assertEquals(2, ch.size());

        ch.resetIteration();
        assertTrue(ch.next());
        assertEquals("pen", ch.getValue("ITEM"));
        assertTrue(ch.containsField("qty"));
        // Names come back lowercased and cover only the first record's fields.
        assertEquals(new HashSet(Arrays.asList("item", "qty")),
            new HashSet(Collections.list(ch.getFieldsName())));
        assertTrue(ch.next());
        assertEquals("ink", ch.getValue("Item"));
        // Fields belong to one record, so the second record has no "qty".
        assertFalse(ch.containsField("Qty"));
        assertFalse(ch.next());
    }

    @Test
    public void noCurrentRecordAndAbsentFieldThrow() throws Exception {
        Chapter ch = newChapter(0);
        try {
            ch.getValue("item");
            fail();
        } catch (NoCurrentRecordException e) {
        }
        try {
            ch.setValue("item", "pen");
            fail();
        } catch (NoCurrentRecordException e) {
            // The exception message is the field name passed in.
            assertEquals("item", e.getMessage());
        }
        ch.addNew();
        try {
            ch.getValue("Missing");
            fail();
        } catch (NoSuchFieldException e) {
            // The message keeps the caller's case, "Missing", not a lowercased form.
            assertEquals("Missing", e.getMessage());
        }
    }

    @Test
    public void fieldsSizeRules() throws Exception {
        Chapter ch = newChapter(0);
        assertEquals(0, ch.getFieldsSize());
        ch.addNew();
        ch.setValue("a", "1");
        ch.setValue("b", "2");
        assertEquals(2, ch.getFieldsSize());

        Chapter sized = newChapter(4);
        sized.addNew();
        sized.setValue("a", "1");
        // With an explicit size of 4 the reported size stays 4, even with one field set.
        assertEquals(4, sized.getFieldsSize());
    }
}
