import com.dormelio.host.data.Chapter;
import com.dormelio.host.data.ParamData;
import com.dormelio.host.data.RecordSet;

/**
 * Builds a ParamData with a header value, a function code and a record set of two records,
 * the first with a chapter of two records, then reads it all back and prints it.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ParamData pd = new ParamData();
        pd.setValue("User", "alice");
        pd.setFunctionCode("ORDER_LIST");

        RecordSet orders = pd.createNewRecordSet("Orders");
        orders.addNew();
        orders.setValue("Id", "o1");
        Chapter lines = orders.createNewChapter("Lines");
        lines.addNew();
        lines.setValue("Item", "pen");
        lines.addNew();
        lines.setValue("Item", "ink");
        orders.addNew();
        orders.setValue("Id", "o2");

        System.out.println("User: " + pd.getValue("User"));
        System.out.println("Function code: " + pd.getFunctionCode());
        RecordSet rs = pd.getRecordSet("Orders");
        while (rs.next()) {
            System.out.println("Order " + rs.getValue("id"));
            if (rs.getChaptersName().hasMoreElements()) {
                Chapter ch = rs.getChapter("lines");
                while (ch.next())
                    System.out.println("  Line " + ch.getValue("item"));
            }
        }
    }
}
