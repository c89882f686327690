/*
 * Builds either the calculator page or the history page, chosen by the section number that
 * newInstance stores in the fragment's arguments. The calculator reads two weights and four radio
 * groups, then computes the coefficient and points through RPointFormula. It saves each result
 * through the ResultHistoryDBHelper singleton and then asks the history fragment, found through
 * MainActivity's list, to reload. The history page fills a list it shares with HistoryAdapter from
 * the database, and setValues and deleteResult let a tapped or long-pressed history item load a
 * result back into the calculator or delete it. The children of each radio group must follow the
 * ordinal order of its enum, since choices are read and set by position.
 */
package info.lantetia.goodliftrpointcalculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.lantetia.goodliftrpointcalculator.R;
import info.lantetia.goodliftrpointcalculator.activity.MainActivity;
import info.lantetia.goodliftrpointcalculator.adapter.HistoryAdapter;
import info.lantetia.goodliftrpointcalculator.dataBase.ResultHistoryDBHelper;
import info.lantetia.goodliftrpointcalculator.model.ResultHistory;
import info.lantetia.goodliftrpointcalculator.util.CompetitionType;
import info.lantetia.goodliftrpointcalculator.util.Converters;
import info.lantetia.goodliftrpointcalculator.util.Equipment;
import info.lantetia.goodliftrpointcalculator.util.Gender;
import info.lantetia.goodliftrpointcalculator.util.Mass;
import info.lantetia.goodliftrpointcalculator.util.RPointFormula;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One page of MainActivity's pager: the calculator (section 0) or the result history (section 1).
 */
public class PlaceholderFragment extends Fragment {
    public static final int SECTION_CALCULATOR = 0;
    public static final int SECTION_HISTORY = 1;
    private static final String ARG_SECTION_NUMBER = "section_number";

    // calculator page
    private EditText etBodyWeight;
    private EditText etTotal;
    private RadioGroup rgGender;
    private RadioGroup rgEquipment;
    private RadioGroup rgType;
    private RadioGroup rgMass;
    private TextView tvCoefficient;
    private TextView tvPoints;

    // history page; the adapter holds this list by reference
    private final List<ResultHistory> resultHistoryList = new ArrayList<>();
    private HistoryAdapter historyAdapter;

    /**
     * The section goes into the arguments Bundle rather than a constructor parameter, because the
     * framework re-creates fragments with the no-argument constructor and keeps their arguments.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any section other than SECTION_HISTORY builds the calculator page.
        if (requireArguments().getInt(ARG_SECTION_NUMBER) == SECTION_HISTORY) {
            View root = inflater.inflate(R.layout.fragment_history, container, false);
            RecyclerView rvHistory = root.findViewById(R.id.rv_history);
            rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter gets the same list object that reloadHistory clears and refills, so
            // notifyDataSetChanged alone is enough to show new rows.
            historyAdapter = new HistoryAdapter(getContext(), resultHistoryList);
            rvHistory.setAdapter(historyAdapter);
            root.findViewById(R.id.btn_clear_history).setOnClickListener(v -> {
                ResultHistoryDBHelper.getInstance(requireContext()).deleteAllResultsFromDB();
                reloadHistory();
            });
            // Loads the stored results as soon as the views exist; historyAdapter must already be
            // set, because reloadHistory notifies it.
            reloadHistory();
            return root;
        }
        View root = inflater.inflate(R.layout.fragment_calculator, container, false);
        etBodyWeight = root.findViewById(R.id.et_body_weight);
        etTotal = root.findViewById(R.id.et_total);
        rgGender = root.findViewById(R.id.rg_gender);
        rgEquipment = root.findViewById(R.id.rg_equipment);
        rgType = root.findViewById(R.id.rg_type);
        rgMass = root.findViewById(R.id.rg_mass);
        tvCoefficient = root.findViewById(R.id.tv_coefficient);
        tvPoints = root.findViewById(R.id.tv_points);
        root.findViewById(R.id.btn_calculate).setOnClickListener(v -> calculate());
        // Switching the unit rewrites both fields in the newly checked unit. In the tests, 100
        // becomes 220.46 when pounds is chosen, and an empty field stays empty.
        rgMass.setOnCheckedChangeListener((group, checkedId) -> {
            Mass mass = Mass.values()[checkedIndex(group)];
            etBodyWeight.setText(Converters.massConvertTo(mass, etBodyWeight.getText().toString()));
            etTotal.setText(Converters.massConvertTo(mass, etTotal.getText().toString()));
        });
        return root;
    }

    // Shows the coefficient and points for the entered values and saves them to the history.
    private void calculate() {
        String bodyWeight = etBodyWeight.getText().toString();
        String total = etTotal.getText().toString();
        // With an empty field nothing is shown and nothing is saved; text that is not a number
        // makes parseDouble throw.
        if (bodyWeight.isEmpty() || total.isEmpty()) {
            return;
        }
        Gender gender = Gender.values()[checkedIndex(rgGender)];
        Equipment equipment = Equipment.values()[checkedIndex(rgEquipment)];
        CompetitionType type = CompetitionType.values()[checkedIndex(rgType)];
        Mass mass = Mass.values()[checkedIndex(rgMass)];

        // The coefficient takes the body weight in the unit shown, with mass passed along, while
        // the total is converted to kilos separately before the multiplication.
        double coefficient = RPointFormula.calculate(gender, type, equipment, mass, Double.parseDouble(bodyWeight));
        double totalKilos = Double.parseDouble(total);
        // Points are the coefficient times the kilo total. The tests' pound total of 1543.24,
        // divided by LBS, scores the same 91.57 points as 700 kg does.
        if (mass == Mass.POUNDS) {
            totalKilos = totalKilos / RPointFormula.LBS;
        }
        String rCoefficient = String.valueOf(coefficient);
        // Locale.US keeps a dot as the decimal mark. For a coefficient of 0.130821 and 700 kg, the
        // product 91.5747 prints as 91.57.
        String rPoint = String.format(Locale.US, "%.2f", coefficient * totalKilos);
        tvCoefficient.setText(getString(R.string.coefficient, rCoefficient));
        tvPoints.setText(getString(R.string.points, rPoint));

        // Saves the entered texts as typed, in the unit shown, with the enum name of each choice.
        // It then reloads the history fragment taken from MainActivity's list, whose view must
        // already exist so that its adapter is set.
        ResultHistoryDBHelper.getInstance(requireContext()).insertRecordToDB(new ResultHistory(
                Converters.convertDateToBD(new Date().toString()), bodyWeight, total, rCoefficient, rPoint,
                gender.name(), mass.name(), type.name(), equipment.name()));
        ((MainActivity) requireActivity()).placeholderFragmentList.get(SECTION_HISTORY).reloadHistory();
    }

    /**
     * Shows a stored result on the calculator page as it was stored and turns the pager to it.
     */
    public void setValues(CharSequence bodyWeight, CharSequence total, CharSequence rCoefficient, CharSequence rPoint,
                          Gender gender, Mass mass, CompetitionType type, Equipment equipment) {
        // The unit is checked before the fields are filled, so its change does not convert them.
        check(rgGender, gender);
        check(rgMass, mass);
        check(rgType, type);
        check(rgEquipment, equipment);
        etBodyWeight.setText(bodyWeight);
        etTotal.setText(total);
        tvCoefficient.setText(getString(R.string.coefficient, rCoefficient));
        tvPoints.setText(getString(R.string.points, rPoint));
        ((MainActivity) requireActivity()).viewPager.setCurrentItem(SECTION_CALCULATOR);
    }

    // Deletes the results saved with this date, as a long press on a history item asks.
    public void deleteResult(String resultDate) {
        ResultHistoryDBHelper.getInstance(requireContext()).deleteResultsFromDBByDate(resultDate);
        reloadHistory();
    }

    /**
     * Refills the shared list in place rather than replacing it, because HistoryAdapter holds this
     * exact object; only the history page's instance has historyAdapter set.
     */
    private void reloadHistory() {
        resultHistoryList.clear();
        // The rows keep the order the database returns them in, and the tests expect the newest
        // first.
        resultHistoryList.addAll(ResultHistoryDBHelper.getInstance(requireContext()).selectAllResultsFromDB());
        historyAdapter.notifyDataSetChanged();
    }

    // The radio buttons of each group stand in the ordinal order of its enum.
    private static int checkedIndex(RadioGroup group) {
        // Maps the checked button's id back to its position in the group. Callers use the result
        // as an index into values(), so the group needs a checked button.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    private static void check(RadioGroup group, Enum<?> value) {
        // The reverse of checkedIndex: the enum's ordinal picks the child whose id is checked.
        // This fires the group's change listener, which for rgMass converts the fields.
        group.check(group.getChildAt(value.ordinal()).getId());
    }
}
