#!/usr/bin/env bash
# Starts the app under Robolectric with the stand-in server: ./run.sh [ACTIVITY [key=value,...]]
# e.g. ./run.sh                      the launcher (GuidePageActivity)
#      ./run.sh .MainActivity index=3
cd "$(dirname "$0")"
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dactivity="${1:-}" -Dextras="${2:-}" -Dseconds="${SECONDS_TO_RUN:-8}" 2>&1 | grep -v "^\[\|^WARNING\|^$"
