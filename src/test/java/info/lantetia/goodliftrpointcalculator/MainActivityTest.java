/*
 * Drives MainActivity under Robolectric as a user would: typing into fields, clicking buttons, and
 * tapping or long-pressing history rows, then reading the screen and the database. Helpers wrap
 * the common steps. The helpers that click or read the history list first idle the main looper, so
 * posted work and RecyclerView layout finish before the assertions run. Two rows can be stored
 * before start, so the history page loads them when its view is built, and a reset before each
 * test drops the database singleton.
 */
package info.lantetia.goodliftrpointcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.lantetia.goodliftrpointcalculator.activity.MainActivity;
import info.lantetia.goodliftrpointcalculator.dataBase.ResultHistoryDBHelper;
import info.lantetia.goodliftrpointcalculator.fragment.PlaceholderFragment;
import info.lantetia.goodliftrpointcalculator.model.ResultHistory;
import info.lantetia.goodliftrpointcalculator.util.CompetitionType;
import info.lantetia.goodliftrpointcalculator.util.Converters;
import info.lantetia.goodliftrpointcalculator.util.Equipment;
import info.lantetia.goodliftrpointcalculator.util.Gender;
import info.lantetia.goodliftrpointcalculator.util.Mass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's uses, driven through MainActivity as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fixed date strings in the stored format; NEWER is the later of the two, which the ordering
     * and deletion tests rely on.
     */
    private static final String OLDER = "2026-01-02 12:00:00";
    private static final String NEWER = "2026-01-03 12:00:00";
    private MainActivity activity;

    // Each test is a new process to the app: its database singleton starts anew.
    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Static fields outlive Robolectric's per-test application, so the field is cleared
        // through reflection, bypassing its access.
        java.lang.reflect.Field instance = ResultHistoryDBHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void start() {
        // setup() runs the activity through create, start and resume, so the pager builds its
        // pages before any check.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ResultHistoryDBHelper db() {
        // Reaches the helper through the application context, because saveRows stores rows before
        // any activity exists.
        return ResultHistoryDBHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private void saveRows() {
        // These values match what the calculator produces for the same inputs, so the loaded rows
        // look like real results.
        db().insertRecordToDB(new ResultHistory(OLDER, "93", "700", "0.130821", "91.57", "MALE", "KILOS", "PWL", "CLASSIC"));
        db().insertRecordToDB(new ResultHistory(NEWER, "60", "100", "0.622912", "62.29", "FEMALE", "KILOS", "BP", "EQUIPPED"));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling lets work posted to the main looper after a click, such as page changes and list
        // updates, run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void calculate(String bodyWeight, String total) {
        type(R.id.et_body_weight, bodyWeight);
        type(R.id.et_total, total);
        click(R.id.btn_calculate);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView history() {
        // Idling first lets the RecyclerView lay out its rows, so getChildCount counts the rows
        // that are shown.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rv_history);
    }

    @Test
    public void startShowsCalculatorAndHistoryTabs() {
        start();
        StringBuilder titles = new StringBuilder();
        // The pager's first child is taken as its title strip; the leading bar comes from an empty
        // title, since no page comes before page 0.
        ViewGroup strip = (ViewGroup) activity.viewPager.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(((TextView) strip.getChildAt(i)).getText()).append('|');
        }
        assertEquals("|Calculator|History|", titles.toString());
        assertEquals(2, activity.placeholderFragmentList.size());
        assertEquals(PlaceholderFragment.SECTION_CALCULATOR, activity.viewPager.getCurrentItem());
    }

    @Test
    public void calculateShowsCoefficientAndPointsInKgAndLb() {
        start();
        // A body weight of 93 and a total of 700 in kilos give 0.130821 times 700, which is
        // 91.5747 and shows as 91.57.
        calculate("93", "700");
        assertEquals("Coefficient: 0.130821", text(R.id.tv_coefficient));
        assertEquals("Points: 91.57", text(R.id.tv_points));

        // Clicking the pound button first converts the fields. The pound entries typed next are
        // expected to give the same coefficient and points as the kilo ones.
        click(R.id.rb_lb);
        calculate("205.03", "1543.24");
        assertEquals("Coefficient: 0.130821", text(R.id.tv_coefficient));
        assertEquals("Points: 91.57", text(R.id.tv_points));
    }

    @Test
    public void emptyFieldGivesNoResultAndSavesNothing() {
        start();
        calculate("93", "");
        // The points view stays empty because calculate returns before it sets any text.
        assertEquals("", text(R.id.tv_points));
        assertTrue(db().selectAllResultsFromDB().isEmpty());
    }

    @Test
    public void changeUnitConvertsEnteredValues() {
        start();
        type(R.id.et_body_weight, "100");
        click(R.id.rb_lb);
        // 100 kg converts to 220.46 lb while the empty total stays empty; switching back to kilos
        // restores 100 with no trailing zeros.
        assertEquals("220.46", text(R.id.et_body_weight));
        assertEquals("", text(R.id.et_total));
        click(R.id.rb_kg);
        assertEquals("100", text(R.id.et_body_weight));
    }

    @Test
    public void calculateSavesResultAndShowsItInHistory() {
        start();
        calculate("93", "700");
        List<ResultHistory> rows = db().selectAllResultsFromDB();
        assertEquals(1, rows.size());
        ResultHistory row = rows.get(0);
        // Only the shape of the stored date is checked, because it comes from the current clock.
        assertTrue(row.getResultDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("93|700|0.130821|91.57|MALE|KILOS|PWL|CLASSIC", String.join("|", row.getBodyWeight(),
                row.getTotal(), row.getRCoefficient(), row.getRPoint(), row.getGender(), row.getMass(),
                row.getType(), row.getEquip()));
        // Saving also reloads the history page, so its list already shows the new row.
        assertEquals(1, history().getChildCount());
    }

    @Test
    public void setValuesShowsStoredPoundsUnconverted() {
        start();
        // The fields must keep the pound texts as passed, not the values the unit change would
        // produce by converting them.
        activity.placeholderFragmentList.get(PlaceholderFragment.SECTION_CALCULATOR)
                .setValues("205.03", "1543.24", "0.130821", "91.57",
                        Gender.FEMALE, Mass.POUNDS, CompetitionType.BP, Equipment.EQUIPPED);
        assertEquals("205.03", text(R.id.et_body_weight));
        assertEquals("1543.24", text(R.id.et_total));
        assertEquals("Points: 91.57", text(R.id.tv_points));
        for (int id : new int[]{R.id.rb_female, R.id.rb_lb, R.id.rb_bench_press, R.id.rb_equipped}) {
            assertTrue(((RadioButton) activity.findViewById(id)).isChecked());
        }
    }

    @Test
    public void historyListsResultsNewestFirst() {
        saveRows();
        start();
        RecyclerView list = history();
        // Rows appear newest first, and each title joins the converted date with short labels for
        // gender, equipment, type and unit.
        assertEquals(2, list.getChildCount());
        assertEquals(Converters.convertDate(NEWER) + " (Female, Eq, Bench Press, kg)",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        assertEquals(Converters.convertDate(OLDER) + " (Male, Cl, Powerlifting, kg)",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void tapOnHistoryItemLoadsItIntoCalculator() {
        saveRows();
        start();
        activity.viewPager.setCurrentItem(PlaceholderFragment.SECTION_HISTORY);
        // Child 1 is the older row, the male classic powerlifting result, because the list is
        // newest first; tapping it turns the pager back to the calculator.
        history().getChildAt(1).performClick();
        assertEquals(PlaceholderFragment.SECTION_CALCULATOR, activity.viewPager.getCurrentItem());
        assertEquals("93", text(R.id.et_body_weight));
        assertEquals("700", text(R.id.et_total));
        assertEquals("Coefficient: 0.130821", text(R.id.tv_coefficient));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_classic)).isChecked());
    }

    @Test
    public void longPressDeletesOnlyThatResult() {
        saveRows();
        start();
        // Long-pressing the newest row deletes only the results saved with its date, so the older
        // row stays in both the list and the table.
        history().getChildAt(0).performLongClick();
        assertEquals(1, history().getChildCount());
        List<ResultHistory> rows = db().selectAllResultsFromDB();
        assertEquals(1, rows.size());
        assertEquals(OLDER, rows.get(0).getResultDate());
    }

    @Test
    public void clearHistoryEmptiesListAndTable() {
        saveRows();
        start();
        // Clearing empties the table, and the single reload that follows empties the list.
        click(R.id.btn_clear_history);
        assertEquals(0, history().getChildCount());
        assertTrue(db().selectAllResultsFromDB().isEmpty());
    }
}
