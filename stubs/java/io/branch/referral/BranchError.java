package io.branch.referral;

/**
 * Stand-in for the deep-link service's error.
 */
public class BranchError {

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
