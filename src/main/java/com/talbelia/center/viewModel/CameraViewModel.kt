package com.talbelia.center.viewModel

class CameraViewModel
