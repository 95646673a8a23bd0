package javastat.inference;

/**
 * Marks the one-sample inferences (means, proportion, median) that ReportFactory reports.
 */
public interface OneSampInferenceInterface {
}
