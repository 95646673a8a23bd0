package javastat.inference;

/**
 * Marks the two-sample inferences (means, paired means, proportions, medians) that ReportFactory
 * reports.
 */
public interface TwoSampInferenceInterface {
}
