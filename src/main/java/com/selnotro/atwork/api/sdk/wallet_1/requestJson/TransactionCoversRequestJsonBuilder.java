/*
 * Fills a TransactionCoversRequestJson with skip, limit and end time for a paged covers query, and
 * build returns that same instance.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson;

public final class TransactionCoversRequestJsonBuilder {
    private TransactionCoversRequestJson transactionCoversRequestJson;

    private TransactionCoversRequestJsonBuilder() {
        transactionCoversRequestJson = new TransactionCoversRequestJson();
    }

    public static TransactionCoversRequestJsonBuilder aTransactionCoversRequestJson() {
        return new TransactionCoversRequestJsonBuilder();
    }

    public TransactionCoversRequestJsonBuilder withSkip(Integer skip) {
        transactionCoversRequestJson.setSkip(skip);
        return this;
    }

    public TransactionCoversRequestJsonBuilder withLimit(Integer limit) {
        transactionCoversRequestJson.setLimit(limit);
        return this;
    }

    public TransactionCoversRequestJsonBuilder withEnd_time(Long end_time) {
        transactionCoversRequestJson.setEnd_time(end_time);
        return this;
    }

    /**
     * Returns the object the setters filled, not a copy. Values left unset stay at whatever the
     * request object starts with.
     */
    public TransactionCoversRequestJson build() {
        return transactionCoversRequestJson;
    }
}
