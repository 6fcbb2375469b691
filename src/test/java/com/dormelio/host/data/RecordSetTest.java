/*
 * Tests for RecordSet: the order of its records, case-insensitive field names, and the exceptions
 * for a missing current record or field. They also check the field-size rules and that each record
 * keeps its own chapters. Every record set comes from ParamData.createNewRecordSet, and records
 * must be added with addNew before values or chapters can be set.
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

public class RecordSetTest {

    @Test
    public void recordsInOrderWithCaseInsensitiveFields() throws Exception {
        RecordSet rs = new ParamData().createNewRecordSet("Orders");
        rs.addNew();
        rs.setValue("Id", "o1");
        rs.setValue("Qty", Integer.valueOf(2));
        rs.addNew();
        // Sets the second record's id, spelled "ID", which getValue("id") then reads back as "o2".
        rs.setValue("ID", "o2");
        assertEquals("o2", rs.getValue("id"));
        assertEquals(2, rs.size());

        // Rewinds so the next call lands on the first record again.
        rs.resetIteration();
        assertTrue(rs.next());
        assertEquals("o1", rs.getValue("ID"));
        assertTrue(rs.containsField("QTY"));
        // Field names are stored lowercased, and only the current record's names are listed.
        assertEquals(new HashSet(Arrays.asList("id", "qty")),
            new HashSet(Collections.list(rs.getFieldsName())));
        assertTrue(rs.next());
        assertEquals("o2", rs.getValue("Id"));
        // The second record never got a quantity, since fields belong to one record.
        assertFalse(rs.containsField("qty"));
        assertFalse(rs.next());
    }

    @Test
    public void noCurrentRecordAndAbsentFieldThrow() throws Exception {
        RecordSet rs = new ParamData().createNewRecordSet("Orders");
        try {
            // With no record added yet, reading throws NoCurrentRecordException.
            rs.getValue("id");
            fail();
        } catch (NoCurrentRecordException e) {
        }
        try {
            rs.setValue("id", "o1");
            fail();
        } catch (NoCurrentRecordException e) {
            // The message carries the field name that was being set.
            assertEquals("id", e.getMessage());
        }
        rs.addNew();
        try {
            rs.getValue("Missing");
            fail();
        } catch (NoSuchFieldException e) {
            // The absent field's name is reported with the caller's case.
            assertEquals("Missing", e.getMessage());
        }
    }

    @Test
    public void fieldsSizeRules() throws Exception {
        ParamData pd = new ParamData();
        RecordSet rs = pd.createNewRecordSet("Plain");
        assertEquals(0, rs.getFieldsSize());
        rs.addNew();
        rs.setValue("a", "1");
        rs.setValue("b", "2");
        // Without a size, getFieldsSize counts the fields set: 0 before any record, then 2.
        assertEquals(2, rs.getFieldsSize());

        RecordSet sized = pd.createNewRecordSet("Sized", 5);
        sized.addNew();
        sized.setValue("a", "1");
        // An explicit size of 5 is reported even though only one field is set.
        assertEquals(5, sized.getFieldsSize());
    }

    @Test
    public void eachRecordKeepsItsOwnChapters() throws Exception {
        ParamData pd = new ParamData();
        RecordSet rs = pd.createNewRecordSet("Orders");
        rs.addNew();
        // The Lines chapter belongs to the first record, which is current here.
        Chapter lines = rs.createNewChapter("Lines", 2);
        lines.addNew();
        lines.setValue("item", "pen");
        rs.addNew();
        // addNew moved to the second record, so Notes is attached only there.
        rs.createNewChapter("Notes");

        rs = pd.getRecordSet("Orders");
        rs.next();
        // Chapter names come back lowercased, one per record here.
        assertEquals(Arrays.asList("lines"), Collections.list(rs.getChaptersName()));
        assertEquals(lines, rs.getChapter("LINES"));
        rs.next();
        assertEquals(Arrays.asList("notes"), Collections.list(rs.getChaptersName()));
        try {
            // The second record has no Lines chapter, so the lookup fails with the name as given.
            rs.getChapter("Lines");
            fail();
        } catch (NoSuchFieldException e) {
            assertEquals("Lines", e.getMessage());
        }
    }

    @Test
    public void getChapterRewindsToFirstRecord() throws Exception {
        RecordSet rs = new ParamData().createNewRecordSet("Orders");
        rs.addNew();
        Chapter lines = rs.createNewChapter("Lines");
        lines.addNew();
        lines.setValue("item", "pen");
        lines.addNew();
        lines.setValue("item", "ink");
        assertTrue(lines.next());
        assertTrue(lines.next());
        // The chapter's cursor is now past its last record.
        assertFalse(lines.next());

        // getChapter rewinds, so next lands on "pen" again.
        lines = rs.getChapter("lines");
        assertTrue(lines.next());
        assertEquals("pen", lines.getValue("item"));
    }
}
