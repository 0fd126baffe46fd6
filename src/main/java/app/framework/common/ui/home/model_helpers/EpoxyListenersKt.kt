package app.framework.common.ui.home.model_helpers
