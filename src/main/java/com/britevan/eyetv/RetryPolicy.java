package com.britevan.eyetv;

import com.britevan.eyetv.settings.RegistrationState;

/**
 * Decides whether the Dyle terms and registration are shown again. Until the registration is
 * submitted they are shown once per app session (active is cleared on every app resume); each
 * "Activate Later" counts as one retry, and only MAX_RETRIES of them are allowed.
 */
public class RetryPolicy {
	static final int MAX_RETRIES = 3;

	final DyleManager manager;
	public boolean active = false;
	public boolean registrationShown = false;
	int retryCount = 0;

	RetryPolicy(DyleManager manager) {
		this.manager = manager;
	}

	public boolean shouldRetry() {
		return !RegistrationState.registrationSubmitted.get() && !this.active;
	}

	public void incrementRetryCount() {
		this.retryCount++;
		this.active = true;
	}

	public boolean isActivateLaterAllowed() {
		return this.retryCount < MAX_RETRIES;
	}
}
