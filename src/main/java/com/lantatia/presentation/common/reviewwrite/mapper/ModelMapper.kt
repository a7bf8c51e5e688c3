package com.lantatia.presentation.common.reviewwrite.mapper

/** Maps the review write screen's answers to its models (the view model maps them inline and only holds this). */
class ModelMapper
