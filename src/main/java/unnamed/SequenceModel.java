/*
 * Holds one row of the sequences table in memory, as DatabaseHelper.read builds it. id is final
 * because it is the table key. The setters change only this object; DatabaseHelper writes rows
 * from separate arguments and never reads this object back.
 */
package unnamed;

/**
 * One stored sequence. Min and max are kept as text; numbers is the history, newest first,
 * space-separated with a trailing space.
 */
public class SequenceModel {

    /**
     * Database key. DatabaseHelper's getSequence, updateNumbers, update and delete all select rows
     * by this value.
     */
    private final int id;
    private String name;
    private String numbers;
    private String minNumber;
    private String maxNumber;

    public SequenceModel(int id, String name, String numbers, String minNumber, String maxNumber) {
        this.id = id;
        this.name = name;
        this.numbers = numbers;
        this.minNumber = minNumber;
        this.maxNumber = maxNumber;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(String minNumber) {
        this.minNumber = minNumber;
    }

    public String getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(String maxNumber) {
        this.maxNumber = maxNumber;
    }
}
