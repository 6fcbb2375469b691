/*
 * Tests for ParamData: header values, function code and type, record sets kept by name, and how
 * getRecordSet rewinds its cursor. The last test sends a filled ParamData through Java object
 * streams twice and checks every header value, record, chapter and field. It also checks the order
 * the records come back in.
 */
package com.dormelio.host.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ParamDataTest {

    @Test
    public void headerFunctionCodeAndType() throws Exception {
        // The constructor takes a size argument, yet header values, function code and type still
        // read back unchanged.
        ParamData pd = new ParamData(4);
        pd.setValue("User", "alice");
        pd.setFunctionCode("F01");
        pd.setType("REQ");

        assertEquals("alice", pd.getValue("User"));
        assertEquals("F01", pd.getFunctionCode());
        assertEquals("REQ", pd.getType());
    }

    @Test
    public void headerNamesAreCaseSensitiveAndAbsentOnesThrow() {
        ParamData pd = new ParamData();
        pd.setValue("User", "alice");
        // Header names are case sensitive, unlike record fields, so "user" fails just like a name
        // never set.
        for (String name : new String[] {"user", "Missing"}) {
            try {
                pd.getValue(name);
                fail(name);
            } catch (NoSuchFieldException e) {
                // The message is the requested name exactly as given.
                assertEquals(name, e.getMessage());
            }
        }
    }

    @Test
    public void namedRecordSets() throws Exception {
        ParamData pd = new ParamData(2, 2);
        RecordSet old = pd.createNewRecordSet("Orders");
        // Creating a second set under the same name replaces the first, and getRecordSet returns
        // the newer one with its size of 3.
        RecordSet orders = pd.createNewRecordSet("Orders", 3);
        pd.createNewRecordSet("Clients");

        assertNotSame(old, orders);
        assertSame(orders, pd.getRecordSet("Orders"));
        assertEquals(3, orders.getFieldsSize());
        // "Orders" appears once despite being created twice, with its original case kept.
        Set names = new HashSet(Collections.list(pd.getRecordSetsName()));
        assertEquals(new HashSet(Arrays.asList("Orders", "Clients")), names);
        try {
            // Record set names are matched case sensitively, so "orders" is not found.
            pd.getRecordSet("orders");
            fail();
        } catch (NoSuchFieldException e) {
            assertEquals("orders", e.getMessage());
        }
    }

    @Test
    public void getRecordSetRewindsToFirstRecord() throws Exception {
        ParamData pd = new ParamData();
        RecordSet rs = pd.createNewRecordSet("Orders");
        for (int i = 1; i <= 2; i++) {
            rs.addNew();
            rs.setValue("id", Integer.valueOf(i));
        }
        // After the loop the cursor sits on the last record; getRecordSet rewinds it, so next
        // visits both records.
        rs = pd.getRecordSet("Orders");
        assertTrue(rs.next());
        assertTrue(rs.next());
        assertFalse(rs.next());

        // Asking again rewinds even after next has returned false, so the first record, id 1, is
        // current.
        rs = pd.getRecordSet("Orders");
        assertTrue(rs.next());
        assertEquals(Integer.valueOf(1), rs.getValue("id"));
    }

    @Test
    public void readParamDataPassesThroughObjectStreams() throws Exception {
        ParamData pd = new ParamData();
        pd.setValue("User", "alice");
        pd.setFunctionCode("F01");
        pd.setType("REQ");
        RecordSet orders = pd.createNewRecordSet("Orders");
        // Builds three orders; only "o1" gets chapters: Lines with two records and an empty Notes.
        for (int i = 1; i <= 3; i++) {
            orders.addNew();
            orders.setValue("Id", "o" + i);
            if (i == 1) {
                Chapter lines = orders.createNewChapter("Lines");
                lines.addNew();
                lines.setValue("Item", "pen");
                lines.addNew();
                lines.setValue("Item", "ink");
                orders.createNewChapter("Notes");
            }
        }
        pd.createNewRecordSet("Clients");

        // Read it as a receiver would before passing it on.
        orders = pd.getRecordSet("Orders");
        // Moves the cursors before serializing, so the copy is taken from a partly read object.
        orders.next();
        orders.getChapter("LINES").next();

        // Two round trips check that a copy of a copy still holds everything.
        ParamData copy = passThroughStreams(passThroughStreams(pd));

        assertEquals("alice", copy.getValue("User"));
        assertEquals("F01", copy.getFunctionCode());
        assertEquals("REQ", copy.getType());
        assertEquals(2, Collections.list(copy.getRecordSetsName()).size());
        RecordSet rs = copy.getRecordSet("Orders");
        for (int i = 1; i <= 3; i++) {
            assertTrue(rs.next());
            // Lowercase lookups still work on the copy, so case-insensitive field access survives
            // the streams.
            assertEquals("o" + i, rs.getValue("id"));
        }
        assertFalse(rs.next());
        rs = copy.getRecordSet("Orders");
        rs.next();
        Chapter lines = rs.getChapter("Lines");
        assertTrue(lines.next());
        assertEquals("pen", lines.getValue("item"));
        assertTrue(lines.next());
        assertEquals("ink", lines.getValue("item"));
        assertFalse(lines.next());
        // An empty chapter survives with size 0 and is still found under a lowercased name.
        assertEquals(0, rs.getChapter("notes").size());
    }

    /**
     * Writes the object to a byte array and reads a new instance back, so ParamData and everything
     * it holds must be serializable.
     */
    private static ParamData passThroughStreams(ParamData pd) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(pd);
        // Closing flushes the stream before toByteArray reads the bytes.
        out.close();
        return (ParamData) new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
