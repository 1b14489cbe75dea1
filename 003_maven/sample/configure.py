# WLST script that the cloud service runs against the application's domain
print('configured')
