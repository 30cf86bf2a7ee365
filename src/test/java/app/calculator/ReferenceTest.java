package app.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvoza.electronicscalculator.Activities.ReferencePhoneActivity;
import com.welvoza.electronicscalculator.Pages;
import com.welvoza.electronicscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.ElectronicsDatabase;

/** The reference pages, each opened from its row of ReferencePhoneActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {

    /** Row 0: a plain page showing its heading. */
    @Test
    public void detailPageShowsItsHeading() {
        Activity a = Pages.open(ReferencePhoneActivity.class, 0);
        ViewGroup container = a.findViewById(R.id.container_detail_main);
        assertEquals("Impulse wave", ((TextView) container.getChildAt(0)).getText().toString());
    }

    /** Row 1: each gate button, in either group, shows its image alone and clears the other group. */
    @Test
    public void gateButtonsShowTheirGate() {
        Activity a = Pages.open(ReferencePhoneActivity.class, 1);
        int[] buttons = {R.id.rb_and, R.id.rb_nand, R.id.rb_or, R.id.rb_nor, R.id.rb_not, R.id.rb_xor, R.id.rb_xnor};
        int[] images = {R.id.iv_gate_and, R.id.iv_gate_nand, R.id.iv_gate_or, R.id.iv_gate_nor,
                R.id.iv_gate_not, R.id.iv_gate_xor, R.id.iv_gate_xnor};
        String[] names = {"AND", "NAND", "OR", "NOR", "NOT", "XOR", "XNOR"};
        assertEquals("Logic gate: AND", Pages.text(a, R.id.tv_gate));
        assertVisibleAlone(a, images, 0);
        // Reverse order, so each tap checks a button that is not checked yet.
        for (int g = names.length - 1; g >= 0; g--) {
            Pages.tap(a, buttons[g]);
            assertEquals("Logic gate: " + names[g], Pages.text(a, R.id.tv_gate));
            assertVisibleAlone(a, images, g);
            // AND..NOR sit in the gate group, NOT..XNOR in the mode group: the other is cleared.
            RadioGroup other = a.findViewById(g < 4 ? R.id.rg_gate_mode : R.id.rg_gate_group);
            assertEquals(View.NO_ID, other.getCheckedRadioButtonId());
        }
    }

    /** Row 2: the IC table is listed, filtered by code, and listed whole again when cleared. */
    @Test
    public void icSearchFiltersByCode() {
        // MainMenuActivity prepares the database at the app's start.
        new ElectronicsDatabase(RuntimeEnvironment.getApplication()).prepareDatabase();
        Activity a = Pages.open(ReferencePhoneActivity.class, 2);
        ListView list = a.findViewById(R.id.lv_search);
        waitUntil(() -> list.getAdapter() != null);
        List<String> all = rows(list, R.id.tv_ic_name, R.id.tv_ic_description);
        assertEquals(334, all.size());
        assertEquals("7400 | Quad 2-input NAND gate", all.get(0));

        // "555" is in five codes; NE556 only names the 555 in its description.
        search(a, list, "555");
        assertEquals(List.of("4555 | Dual 1-of-4 decoder/demultiplexer, active-high outputs",
                "NE555 | Precision timer, monostable or astable, bipolar",
                "LM555 | Precision timer, monostable or astable, bipolar",
                "TLC555 | Low-power CMOS timer",
                "ICM7555 | Low-power CMOS general-purpose timer"), rows(list, R.id.tv_ic_name, R.id.tv_ic_description));

        // LIKE ignores case: "lm31" finds LM311, LM317 and LM317L.
        search(a, list, "lm31");
        assertEquals(List.of("LM311 | Voltage comparator",
                "LM317 | Adjustable positive voltage regulator, 1.25 V to 37 V, 1.5 A",
                "LM317L | Adjustable positive voltage regulator, 1.25 V to 37 V, 100 mA"),
                rows(list, R.id.tv_ic_name, R.id.tv_ic_description));

        search(a, list, "XYZ");
        assertEquals(0, list.getAdapter().getCount());

        // The clear button empties the field, and the empty term lists every IC again.
        ListAdapter before = list.getAdapter();
        Object cursor = ((androidx.cursoradapter.widget.CursorAdapter) before).getCursor();
        Pages.tap(a, R.id.ib_clear);
        waitUntil(() -> ((androidx.cursoradapter.widget.CursorAdapter) before).getCursor() != cursor);
        assertEquals("", Pages.text(a, R.id.et_search));
        assertEquals(all, rows(list, R.id.tv_ic_name, R.id.tv_ic_description));
    }

    /** A copy left by an older version of the app gives way to the shipped tables. */
    @Test
    public void staleDatabaseIsReplaced() {
        android.database.sqlite.SQLiteDatabase old = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("ElectronicsDatabase", 0, null);
        old.execSQL("CREATE TABLE asciiTable (_id INTEGER PRIMARY KEY, asciiDec, asciiOct, asciiHex, asciiBin,"
                + " asciiSymbol, asciiHtmlNum, asciiHtmlName, asciiDesc)");
        old.setVersion(6);
        old.close();
        new ElectronicsDatabase(RuntimeEnvironment.getApplication()).prepareDatabase();
        Activity a = Pages.open(ReferencePhoneActivity.class, 3);
        ListView list = a.findViewById(R.id.lv_ascii);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(128, list.getAdapter().getCount());
    }

    /** A term typed while the IC table is still loading does not crash the page. */
    @Test
    public void typingBeforeTheListLoads() throws Exception {
        new ElectronicsDatabase(RuntimeEnvironment.getApplication()).prepareDatabase();
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Activity a;
        try {
            a = Pages.open(ReferencePhoneActivity.class, 2);
            Pages.type(a, R.id.et_search, "555");
        } finally {
            busy.countDown();
        }
        ListView list = a.findViewById(R.id.lv_search);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("NE555", rows(list, R.id.tv_ic_name).get(1));
    }

    /** Row 3: the 128 ASCII codes with their numbers, symbol, HTML codes and description. */
    @Test
    public void asciiTableListsAllCodes() {
        new ElectronicsDatabase(RuntimeEnvironment.getApplication()).prepareDatabase();
        Activity a = Pages.open(ReferencePhoneActivity.class, 3);
        ListView list = a.findViewById(R.id.lv_ascii);
        waitUntil(() -> list.getAdapter() != null);
        List<String> rows = rows(list, R.id.tv_ascii_dec, R.id.tv_ascii_oct, R.id.tv_ascii_hex, R.id.tv_ascii_bin,
                R.id.tv_ascii_symbol, R.id.tv_html_num, R.id.tv_html_name, R.id.tv_ascii_desc);
        assertEquals(128, rows.size());
        for (int c = 0; c < 128; c++) {
            String bin = String.format("%8s", Integer.toBinaryString(c)).replace(' ', '0');
            String start = String.format("%d | %03o | %02X | %s | ", c, c, c, bin);
            assertTrue(rows.get(c), rows.get(c).startsWith(start));
            assertTrue(rows.get(c), rows.get(c).contains(" | &#" + c + "; | "));
            if (c > 32 && c < 127) {
                // The symbol column is HTML: "&lt;" is shown as "<".
                assertTrue(rows.get(c), rows.get(c).startsWith(start + (char) c + " | "));
            }
        }
        assertEquals("0 | 000 | 00 | 00000000 | NUL | &#0; |  | Null", rows.get(0));
        assertEquals("32 | 040 | 20 | 00100000 | SP | &#32; |  | Space", rows.get(32));
        assertEquals("38 | 046 | 26 | 00100110 | & | &#38; | &amp; | Ampersand", rows.get(38));
        assertEquals("60 | 074 | 3C | 00111100 | < | &#60; | &lt; | Less-than sign", rows.get(60));
        assertEquals("65 | 101 | 41 | 01000001 | A | &#65; |  | Uppercase A", rows.get(65));
        assertEquals("127 | 177 | 7F | 01111111 | DEL | &#127; |  | Delete", rows.get(127));
    }

    /** Row 4: regular-expression shortcuts beside what they match. */
    @Test
    public void regexShortcutsArePaired() {
        Activity a = Pages.open(ReferencePhoneActivity.class, 4);
        ListView list = a.findViewById(R.id.lv_string_pair);
        List<String> rows = rows(list, R.id.tv_ic_name, R.id.tv_ic_description);
        assertEquals(39, rows.size());
        assertEquals(39, a.getResources().getStringArray(R.array.regexp_shortcut_second).length);
        assertEquals(". | Any single character except a line break", rows.get(0));
        assertEquals("\\d | A digit, the same as [0-9]", rows.get(1));
        assertEquals("? | Zero or one of the previous item (optional)", rows.get(22));
        assertEquals("(?<=abc) | Preceded by abc (lookbehind)", rows.get(30));
        assertEquals("\\uhhhh | The Unicode character with the hexadecimal code hhhh", rows.get(37));
    }

    /** Row 5: the ITU Morse signs, each row labelled as ItuCodeFragment builds it. */
    @Test
    public void ituSignsAreListed() {
        Activity a = Pages.open(ReferencePhoneActivity.class, 5);
        ListView list = a.findViewById(R.id.lv_ascii);
        List<String> rows = rows(list, R.id.tv_code_title, R.id.tv_code_series, R.id.tv_code_description,
                R.id.tv_notation_format, R.id.tv_note);
        assertEquals(20, rows.size());
        assertEquals("Full stop (period) | ITU sign: . | Ends a sentence. | Morse: ·−·−·− | "
                + "Note: Sent as AAA run together.", rows.get(0));
        assertEquals("End of work | ITU sign: SK | Ends the communication. | Morse: ···−·− | "
                + "Note: Written SK or VA with a bar over the letters.", rows.get(16));
        assertEquals("Commercial at | ITU sign: @ | Writes e-mail addresses. | Morse: ·−−·−· | "
                + "Note: Sent as AC run together; added to the code in 2004.", rows.get(19));
    }

    private static void assertVisibleAlone(Activity a, int[] images, int shown) {
        for (int i = 0; i < images.length; i++) {
            assertEquals(i == shown ? View.VISIBLE : View.GONE, a.findViewById(images[i]).getVisibility());
        }
    }

    /** Types a term and waits until the filter, which runs on its own thread, has swapped the cursor. */
    private static void search(Activity a, ListView list, String term) {
        androidx.cursoradapter.widget.CursorAdapter adapter =
                (androidx.cursoradapter.widget.CursorAdapter) list.getAdapter();
        Object cursor = adapter.getCursor();
        Pages.type(a, R.id.et_search, term);
        waitUntil(() -> adapter.getCursor() != cursor);
    }

    /** Runs the main looper until the background work has posted its result. */
    private static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Pages.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Each row the list's adapter shows, its columns' texts joined by " | ". */
    private static List<String> rows(ListView list, int... columns) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int c = 0; c < columns.length; c++) {
                text.append(c == 0 ? "" : " | ").append(((TextView) row.findViewById(columns[c])).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }
}
